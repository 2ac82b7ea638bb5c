package button;

import androidx.annotation.NonNull;

import s6.CornerMeasure;
import s6.FixedCornerMeasure;

/**
 * Holds the corner sizes of a shape: top-left, top-right, bottom-right and bottom-left.
 */
public final class ShapeCorners {

  // A zero-sized corner.
  public static final FixedCornerMeasure zeroSize = new FixedCornerMeasure(0.0F);

  public final CornerMeasure topLeft;
  public final CornerMeasure topRight;
  public final CornerMeasure bottomRight;
  public final CornerMeasure bottomLeft;

  /**
   * The arguments come in the order top-left, bottom-left, top-right, bottom-right. This differs
   * from the field order, and all four share one type, so a swap still compiles.
   */
  public ShapeCorners(
          @NonNull CornerMeasure topLeft,
          @NonNull CornerMeasure bottomLeft,
          @NonNull CornerMeasure topRight,
          @NonNull CornerMeasure bottomRight) {
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomRight = bottomRight;
    this.bottomLeft = bottomLeft;
  }
}
