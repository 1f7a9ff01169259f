/*
 * Checks the generated binding for activity_post_category: its views and the included toolbar's
 * binding are exposed as fields, and a bound Category drives the views both ways. Each test
 * inflates a fresh binding with no parent, so nothing is attached to a window.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private CategoryEditBinding binding;

    @Before
    public void inflate() {
        // No parent and not attached, so the root stays detached for the test.
        binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_post_category, null, false);
    }

    @Test
    public void layoutGetsItsBindingAndShowsTheBoundCategory() {
        assertNotNull(binding.titleEditText);
        assertNotNull(binding.imageEditText);
        assertNotNull(binding.button); // found by id
        assertNotNull(binding.layoutToolbar); // the included layout's own binding
        // The binding is stored on its root view, so looking it up gives the same instance back.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        Category category = new Category();
        category.setTitle("Nature");
        binding.setVariable(2, category);
        // Applies the bound category now rather than on the next frame.
        binding.executePendingBindings();

        assertEquals("Nature", binding.titleEditText.getText().toString());
        // The included toolbar's subtitle comes from the edit_category string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.edit_category),
                binding.layoutToolbar.subtitleView.getText().toString());
    }

    @Test
    public void editsAndFieldChangesFlowBothWays() {
        Category category = new Category();
        binding.setVariable(2, category);
        binding.executePendingBindings();

        // The two-way binding writes the text into the category at once, with no looper step.
        binding.titleEditText.setText("Cars");
        assertEquals("Cars", category.getTitle());

        category.setImage("file:///sdcard/cars.jpg"); // notifies the binding, which rebinds later
        // The rebinding is posted, so the looper must run before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///sdcard/cars.jpg", binding.imageEditText.getText().toString());
    }
}
