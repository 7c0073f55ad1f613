// Stand-in for androidx.databinding.DataBindingComponent (AndroidX data-binding runtime); the Maven
// registry does not serve databinding-runtime, so this file replaces it with the members the app calls.
package androidx.databinding;

/**
 * The component interface handed to data bindings. The app's layouts use no binding adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
