// Stand-in for androidx.databinding.ViewDataBinding (AndroidX data-binding runtime); the Maven
// registry does not serve databinding-runtime, so this file replaces it with the members that the
// checked-in databinding/*Binding(Impl) classes call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base class of the generated layout bindings. A binding holds the root view of its layout;
 * {@link #mapBindings} finds the layout's views by their binding tags and ids.
 */
public abstract class ViewDataBinding {

    /** Tag prefix the data-binding compiler puts on the root of a layout ("layout/name_0"). */
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /** Tag prefix of the other views a layout binds without an id ("binding_N"). */
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** The binding that owns each root view (see {@link #setRootTag}). */
    private static final Map<View, ViewDataBinding> sRootBindings = new WeakHashMap<>();

    private final View mRoot;

    /**
     * Layouts included with a binding of their own. The app's layouts include none, so the
     * generated classes pass null.
     */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Ignores bindingComponent and localFieldCount, where the library makes room for that many
        // field observers.
        mRoot = root;
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Marks every expression of the layout as changed and asks for a rebind. */
    public abstract void invalidateAll();

    /** Whether a change is waiting for {@link #executeBindings}. */
    public abstract boolean hasPendingBindings();

    /** Sets a layout variable; true if the layout has that variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Evaluates the layout's expressions and writes them to the views. */
    protected abstract void executeBindings();

    /** Called when an observed field changes; true if a rebind is needed. No field is observed here. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs the pending bindings now (the layouts hold no expressions, so this only clears flags). */
    protected void requestRebind() {
        // Rebinds at once on the calling thread, where the library posts the rebind to the next
        // frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Records this binding as the owner of {@code view}, so binding that root again returns it. */
    protected void setRootTag(View view) {
        synchronized (sRootBindings) {
            // Kept in a weak map instead of the library's view tag, so the view's tags stay
            // untouched.
            sRootBindings.put(view, this);
        }
    }

    /** The binding that owns the root {@code view}, or null. */
    static ViewDataBinding getBinding(View view) {
        synchronized (sRootBindings) {
            return sRootBindings.get(view);
        }
    }

    /** Binds an inflated layout root through the app's mapper. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Inflates {@code layoutId} and binds it. */
    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // inflate returned the parent; the layout's root is the child just added.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree under {@code root} and returns an array of {@code numBindings} slots: the
     * root tagged "layout/..._N" goes to slot N, a view tagged "binding_N" to slot N, and any other
     * view whose id {@code viewsWithIds} lists to the slot given there.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is ignored, where the library binds the roots of included layouts.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            index = tagIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = tagIndex(tag, BINDING_TAG_PREFIX.length());
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The number at {@code start} of a binding tag, or -1 if there is none. */
    private static int tagIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
