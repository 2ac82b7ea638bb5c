/*
 * Uses reflection to check each int constant in the app/di holders. Every constant must equal the
 * R field of the same name and resource type, and the running resource table must give that id
 * back under the same name. The styleable test does the same for AttrIds, comparing arrays by
 * content.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numbers written in app/di are the ids of the resources that bear their names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static void assertPinned(Class<?> holder, String type) throws Exception {
        Class<?> r = Class.forName("com.ixmeza.fantasy.R$" + type);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : holder.getDeclaredFields()) {
            // Only static int fields are checked; anything else in the holder is skipped.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
            int id = field.getInt(null);
            // A name missing from R throws NoSuchFieldException. For example,
            // LayoutRes.activity_login must equal R.layout.activity_login.
            assertEquals(holder.getSimpleName() + "." + field.getName(), id, r.getField(field.getName()).getInt(null));
            // The reverse check: the resource table must resolve the id back to the field's own
            // name.
            assertEquals(field.getName(), resources.getResourceEntryName(id));
        }
    }

    @Test
    public void everyNumberInAppDiIsItsResourceId() throws Exception {
        assertPinned(ViewIds.class, "id");
        assertPinned(ColorRes.class, "color");
        assertPinned(StringRes.class, "string");
        assertPinned(DimenRes.class, "dimen");
        assertPinned(DrawableRes.class, "drawable");
        assertPinned(FontRes.class, "font");
        assertPinned(RawRes.class, "raw");
        assertPinned(LayoutRes.class, "layout");
    }

    /** The custom views read layout attributes through AttrIds: its arrays and indices are R's. */
    @Test
    public void attrIdsAreTheStyleables() throws Exception {
        Class<?> styleable = Class.forName("com.ixmeza.fantasy.R$styleable");
        for (Field field : AttrIds.class.getDeclaredFields()) {
            // Every field is read statically, so AttrIds must declare only static fields. A name
            // absent from R.styleable throws.
            Object ours = field.get(null), theirs = styleable.getField(field.getName()).get(null);
            // Arrays are compared element by element, and single indices by boxed equality.
            if (ours instanceof int[]) assertArrayEquals(field.getName(), (int[]) theirs, (int[]) ours);
            else assertEquals(field.getName(), theirs, ours);
        }
    }
}
