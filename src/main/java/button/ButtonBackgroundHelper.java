/*
 * Builds a MaterialButton's background from a RippleDrawable over an InsetDrawable that wraps two
 * MaterialShapeDrawables, with a third shape as the ripple mask, and keeps those layers in step
 * with later changes. updateBackground creates the layers from the public fields and installs
 * them. updateButtonShape, updatePadding and updateInsetColors then reach into the installed
 * layers through getShapeDrawable and getRippleShape, which return null until updateBackground has
 * run. The nesting is fixed: the ripple's content is the inset, whose LayerDrawable holds the
 * stroke shape at index 0 and the colour shape at index 1.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import ui.colors.ColorStates;

/** Builds and updates the layered ripple background of a {@link MaterialButton}. */
public final class ButtonBackgroundHelper {

  public final MaterialButton button;

  /**
   * Used for every shape layer when the background is built. updateButtonShape replaces it and
   * pushes the new model into existing layers.
   */
  public ShapeAppearanceModel shapeAppearance;

  /**
   * Insets, in pixels, that the InsetDrawable applies around the shape layers. updatePadding
   * changes the top and bottom ones.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public ColorStateList backgroundTint;
  public PorterDuff.Mode tintMode;
  public ColorStateList rippleColor;
  public ColorStateList strokeColor;
  public int strokeWidth;
  public int cornerRadius;
  public int elevation;

  /**
   * When true, the stroke-only layer draws its outline in the theme's colorSurface; when false,
   * the outline is transparent.
   */
  public boolean useSurfaceColor = false;

  public boolean backgroundCreated = false;
  /**
   * Both are set by updateBackground. rippleDrawable is what getShapeDrawable and getRippleShape
   * read from.
   */
  public MaterialShapeDrawable rippleMask;
  public RippleDrawable rippleDrawable;

  public boolean pendingUpdate = false;

  public ButtonBackgroundHelper(@NonNull MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  public boolean isCheckable = true;

  public boolean hasPendingChanges;

  /**
   * Creates the background: a ripple whose content is an inset pair of shape layers and whose mask
   * is a white shape, then installs it on the button.
   */
  public final void updateBackground() {
    // Content layer: background tint, with an outline of width strokeWidth drawn in strokeColor.
    MaterialShapeDrawable shapeColorDrawable = new MaterialShapeDrawable(shapeAppearance);
    shapeColorDrawable.initializeElevationOverlay(button.getContext());
    shapeColorDrawable.setTintList(backgroundTint);
    if (tintMode != null) {
      shapeColorDrawable.setTintMode(tintMode);
    }
    shapeColorDrawable.setStrokeWidth(strokeWidth);

    shapeColorDrawable.setStrokeColor(strokeColor);

    MaterialShapeDrawable shapeStrokeDrawable = new MaterialShapeDrawable(shapeAppearance);
    shapeStrokeDrawable.setTint(Color.TRANSPARENT);
    shapeStrokeDrawable.setStrokeWidth(strokeWidth);
    // This outline has the same width as the colour layer's and is drawn behind it, since this
    // layer comes first.
    int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
    shapeStrokeDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));

    rippleMask = new MaterialShapeDrawable(shapeAppearance);
    rippleMask.setTint(Color.WHITE);

    ColorStateList rippleColorStateList = ColorStates.withDefault(rippleColor);

    // Order matters: getShapeDrawable(true) reads index 0 and getShapeDrawable(false) reads index
    // 1. Swapping these would swap what every later update touches.
    Drawable[] layers = {shapeStrokeDrawable, shapeColorDrawable};
    LayerDrawable withoutInsetRippleDrawable = new LayerDrawable(layers);

    InsetDrawable insetLayers = new InsetDrawable(
        withoutInsetRippleDrawable,
        insetLeft, insetTop, insetRight,
        insetBottom);

    button.setBackground(
        rippleDrawable = new RippleDrawable(rippleColorStateList, insetLayers, rippleMask));

    // The colour layer gets the elevation and the button's current drawable state right after the
    // background is installed.
    MaterialShapeDrawable rippleColorDrawable = getShapeDrawable(false);
    if (rippleColorDrawable != null) {
      rippleColorDrawable.setElevation(elevation);
      rippleColorDrawable.setState(button.getDrawableState());
    }
  }

  /** Applies a new shape model to both content layers and the ripple mask. */
  public final void updateButtonShape(@NonNull ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // Before the background exists these lookups return null, and only the stored model changes;
    // updateBackground uses it later.
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
    }
    if (getRippleShape() != null) {
      getRippleShape().setShapeAppearanceModel(shapeAppearance);
    }
  }

  /**
   * Stores new top and bottom insets, builds the background if it was not built yet and shifts the
   * button's padding by the change in the insets.
   *
   * @param top the new top inset
   * @param bottom the new bottom inset
   */
  public final void updatePadding(int top, int bottom) {
    final int paddingStart = button.getPaddingStart();
    final int paddingTop = button.getPaddingTop();
    final int paddingEnd = button.getPaddingEnd();
    final int paddingBottom = button.getPaddingBottom();
    final int oldTop = this.insetTop;
    final int oldBottom = this.insetBottom;

    this.insetBottom = bottom;
    this.insetTop = top;

    if (!backgroundCreated) {
      updateBackground();
    }

    // Padding shifts by the change in each inset. With paddingTop 10, old insetTop 6 and a new top
    // of 4, the new paddingTop is 10 + 4 - 6 = 8.
    button.setPaddingRelative(
        paddingStart,
        paddingTop + top - oldTop,
        paddingEnd,
        paddingBottom + bottom - oldBottom);
  }

  /**
   * Re-applies strokeWidth and strokeColor to the colour layer, and strokeWidth with colorSurface
   * or transparent to the stroke layer. It does nothing before updateBackground has run.
   */
  public final void updateInsetColors() {
    MaterialShapeDrawable insetColorDrawable = getShapeDrawable(false);
    MaterialShapeDrawable contentColorDrawable = getShapeDrawable(true);

    if (insetColorDrawable != null) {
      insetColorDrawable.setStrokeWidth(strokeWidth);
      insetColorDrawable.setStrokeColor(strokeColor);
      if (contentColorDrawable != null) {
        contentColorDrawable.setStrokeWidth(strokeWidth);
        int resolvedBackgroundColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        contentColorDrawable.setStrokeColor(ColorStateList.valueOf(resolvedBackgroundColor));
      }
    }
  }

  @Nullable
  public final Shapeable getRippleShape() {
    // A RippleDrawable built with content and a mask has two layers, content at 0 and mask at 1,
    // so this returns rippleMask. A third layer, if present, is taken instead.
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
      if (rippleDrawable.getNumberOfLayers() > 2) {
        return (Shapeable) rippleDrawable.getDrawable(2);
      }
      return (Shapeable) rippleDrawable.getDrawable(1);
    }
    return null;
  }

  @Nullable
  public final MaterialShapeDrawable getShapeDrawable(boolean includeStrokeDrawable) {
    // The casts assume the nesting built by updateBackground; a different drawable in layer 0
    // throws ClassCastException.
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
      return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
          .getDrawable(!includeStrokeDrawable ? 1 : 0);
    }
    return null;
  }
}
