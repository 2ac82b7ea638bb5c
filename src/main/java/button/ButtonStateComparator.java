package button;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/** A comparator for ordering the buttons of a toggle group. */
public final class ButtonStateComparator implements Comparator<MaterialButton> {

  public final MaterialButtonToggleGroup toggleGroup;

  public ButtonStateComparator(MaterialButtonToggleGroup toggleGroup) {
    this.toggleGroup = toggleGroup;
  }

  /**
   * Boolean ordering puts false first, so unchecked buttons sort first, then unpressed
   * ones. Ties fall back to child order, where a button outside the group has index -1.
   */
  @Override
  public final int compare(@NonNull MaterialButton first, @NonNull MaterialButton second) {
    // First sort by checked state
    int comparison = Boolean.valueOf(first.isChecked()).compareTo(second.isChecked());
    if (comparison != 0) {
      return comparison;
    }

    // If checked state is the same, sort by pressed state
    comparison = Boolean.valueOf(first.isPressed()).compareTo(second.isPressed());
    if (comparison != 0) {
      return comparison;
    }

    // If pressed state is the same, sort based on index
    return Integer.valueOf(toggleGroup.indexOfChild(first))
        .compareTo(toggleGroup.indexOfChild(second));
  }
}
