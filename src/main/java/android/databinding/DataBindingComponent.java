package android.databinding;

/**
 * What the data-binding compiler generates for an app with no binding adapters that need an
 * instance: an empty component interface, which the library's calls take as a parameter type.
 */
public interface DataBindingComponent {
}
