/*
 * Holds four CornerSize values, one per corner, in final fields.
 */
package button;

import androidx.annotation.NonNull;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

/**
 * Holds the corner sizes of a shape: top-left, top-right, bottom-right and bottom-left.
 */
public final class ShapeCorners {

  // A zero-sized corner.
  public static final AbsoluteCornerSize zeroSize = new AbsoluteCornerSize(0.0F);

  public final CornerSize topLeft;
  public final CornerSize topRight;
  public final CornerSize bottomRight;
  public final CornerSize bottomLeft;

  /**
   * Parameters run topLeft, bottomLeft, topRight, bottomRight, which is not the field order.
   * Passing them in field order would put every value except top-left in the wrong corner.
   */
  public ShapeCorners(
          @NonNull CornerSize topLeft,
          @NonNull CornerSize bottomLeft,
          @NonNull CornerSize topRight,
          @NonNull CornerSize bottomRight) {
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomRight = bottomRight;
    this.bottomLeft = bottomLeft;
  }
}
