// Stand-in for the data-binding runtime (not served by the registry): the component interface; this app's adapters are static, so it declares nothing.
package androidx.databinding;

/** Holds instance binding adapters. The app's adapters are all static, so this is empty. */
public interface DataBindingComponent {
}
