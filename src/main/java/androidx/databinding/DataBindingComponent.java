package androidx.databinding;

/**
 * The app's data-binding component. The data-binding compiler writes this interface into each app
 * that uses data binding; this app has no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
