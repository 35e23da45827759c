package androidx.databinding;

/**
 * The app's binding adapters are all static, so no component getters are needed.
 */
public interface DataBindingComponent {
}
