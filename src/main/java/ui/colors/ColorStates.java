/*
 * Derives a tint ColorStateList from another, with each entry's alpha doubled up to 255.
 * createTintList reads three colors through getTintColor and files them under selected, focused
 * and a catch-all state. ColorStateList picks the first listed state that matches, so a view that
 * is both selected and focused gets the selected color.
 */
package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class ColorStates {
  public static final int[] statePressed = { android.R.attr.state_pressed };
  public static final int[] stateFocused = { android.R.attr.state_focused };
  public static final int[] statePressedSelected = { android.R.attr.state_selected, android.R.attr.state_pressed };
  public static final int[] stateSelected = { android.R.attr.state_selected };

  // Resolves the color for the given state and doubles its alpha, capped at fully opaque.
  public static int getTintColor(ColorStateList colorStateList, int[] state) {
    int colorForState =
        colorStateList != null
            ? colorStateList.getColorForState(state, colorStateList.getDefaultColor())
            : Color.TRANSPARENT;
    // For alpha 96 the result is 192; for alpha 144 doubling gives 288, which is capped to 255.
    return ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
  }

  public static ColorStateList withDefault(ColorStateList stateList) {
    return stateList != null ? stateList : ColorStateList.valueOf(Color.TRANSPARENT);
  }

  public static ColorStateList createTintList(ColorStateList stateList) {
    int[][] states = new int[3][];
    int[] colors = new int[3];

    states[0] = stateSelected;
    colors[0] = getTintColor(stateList, statePressedSelected);

    states[1] = stateFocused;
    colors[1] = getTintColor(stateList, stateFocused);

    // StateSet.NOTHING matches any state, so this catch-all, which takes the pressed color, must
    // stay last.
    states[2] = StateSet.NOTHING;
    colors[2] = getTintColor(stateList, statePressed);

    return new ColorStateList(states, colors);
  }

}
