/*
 * Stand-in for android.arch.lifecycle 1.1.1 (not served): only what support library 28 calls.
 */
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {

        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Unlike the library, this stub uses no default-key prefix and does not reject anonymous
        // classes.
        ViewModel viewModel = store.viewModels.get(modelClass.getName());
        if (!modelClass.isInstance(viewModel)) {
            viewModel = factory.create(modelClass);
            store.viewModels.put(modelClass.getName(), viewModel);
        }
        return modelClass.cast(viewModel);
    }
}
