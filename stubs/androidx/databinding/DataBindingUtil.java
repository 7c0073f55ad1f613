// Stand-in for androidx.databinding.DataBindingUtil (AndroidX data-binding runtime); the Maven
// registry does not serve databinding-runtime, so this file replaces it with the members the app calls.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points of data binding: sets an activity's content from a layout and returns the layout's
 * binding, made by the app's generated mapper (com.jalnelio.primefrs.DataBinderMapperImpl) or by a
 * mapper it lists as a dependency.
 */
public class DataBindingUtil {

    /** The generated mapper of the app, found by this name like the data-binding build finds it. */
    private static final String APP_MAPPER = "com.jalnelio.primefrs.DataBinderMapperImpl";

    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /** The component used when none is passed. The app sets none, so it is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Sets {@code activity}'s content to {@code layoutId} and returns the binding of the inflated
     * layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last child of the content view. The library binds every added root when a
        // merge layout adds several.
        return (T) bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding that already owns {@code root}, else a new one from the mappers. */
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        for (DataBinderMapper mapper : mappers()) {
            binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The app's mapper followed by its dependencies, loaded once. */
    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                add(mappers, (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load " + APP_MAPPER, e);
            }
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(mappers, dependency);
        }
    }
}
