/*
 * Abstract binding base for an item with left, middle and right buttons, plus the category and
 * click handler variables that subclasses bind. The constructor only stores the three buttons; the
 * two variables are public fields that subclass setters assign.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

public abstract class CategoryActionsBinding extends ViewDataBinding {

    // views
    public final AppCompatButton leftButton;
    public final AppCompatButton middleButton;
    public final AppCompatButton rightButton;
    // variables
    public OnItemClickListener clickHandler;
    public Category category;

    public CategoryActionsBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton leftButton
        , AppCompatButton middleButton
        , AppCompatButton rightButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        }
}
