// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding;

/**
 * Passed to data bindings when they are created. A real build generates this interface with a
 * getter for each binding adapter that is an instance method; all of this project's binding
 * adapters are static, so it declares nothing.
 */
public interface DataBindingComponent {
}
