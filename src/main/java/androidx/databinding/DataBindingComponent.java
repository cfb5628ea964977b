package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component has no getters. Bindings take it
 * only to pass it on to their includes.
 */
public interface DataBindingComponent {
}
