package androidx.databinding;

/**
 * The app's binding-component type, which each app defines for itself. It lists the instance
 * binding adapters the layouts use; this app's layouts use none.
 */
public interface DataBindingComponent {
}
