// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Base class of the generated data binding classes (*Binding, *BindingImpl).
 *
 * <p>A subclass keeps its own dirty flags. It calls {@link #mapBindings} to collect the views of
 * the inflated layout, {@link #setRootTag} so {@link DataBindingUtil#getBinding} finds it, and
 * {@link #invalidateAll}, which marks every flag and calls {@link #requestRebind}. A requested
 * rebind is posted to the main looper, where {@link #executePendingBindings} runs
 * {@link #executeBindings} if {@link #hasPendingBindings} says there is work. With a lifecycle
 * owner that has not reached STARTED, the rebind waits for its ON_START.
 *
 * <p>Observed values are registered per local field id: {@link #updateLiveDataRegistration} and
 * {@link #updateRegistration}. A change calls {@link #onFieldChange}; when that returns true a
 * rebind is requested.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    /**
     * Key of the root view's keyed tag that holds its binding. View.setTag(int, Object) only
     * accepts keys whose top byte is 2 or more (resource-id shaped), so View.generateViewId()
     * values cannot be used; package 0x7e with type 0xff is not assigned by aapt to this app
     * (0x7f) or the framework (0x01), so it cannot clash with an R id.
     */
    static final int BINDING_TAG_KEY = 0x7eff0001;

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final DataBindingComponent bindingComponent;
    private final View root;
    private ObservedField[] localFields;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private StartObserver startObserver;
    private Handler mainHandler;
    private boolean pendingRebind;
    private boolean executing;
    private boolean registeringLiveData;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!isStartedOrUnowned()) {
                // The owner was set, below STARTED, after this was posted: StartObserver runs it.
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = checkAndCastToBindingComponent(bindingComponent);
        this.root = root;
        this.localFields = new ObservedField[Math.max(localFieldCount, 0)];
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of "
                    + "DataBindingComponent. Received: " + bindingComponent.getClass());
        }
        return (DataBindingComponent) bindingComponent;
    }

    // ---------------------------------------------------------------------------------------------
    // What the generated subclasses implement

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True when some binding expression (or a contained binding) is dirty. */
    public abstract boolean hasPendingBindings();

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Evaluates the dirty expressions and writes them to the views. */
    protected abstract void executeBindings();

    /**
     * Called when the observed value registered under localFieldId changed; fieldId is the BR id
     * of the changed property (0 for the whole value). Returns true if something became dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---------------------------------------------------------------------------------------------
    // Public API

    @Override
    public View getRoot() {
        return root;
    }

    /** Evaluates the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * Sets the owner whose lifecycle scopes LiveData observation and delays rebinds until it is
     * STARTED. Null stops observing LiveData.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        if (this.lifecycleOwner != null && startObserver != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (startObserver == null) {
                startObserver = new StartObserver(this);
            }
            lifecycleOwner.getLifecycle().addObserver(startObserver);
        }
        for (ObservedField field : localFields) {
            if (field != null) {
                field.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Stops observing every registered value. The views keep what they show. */
    public void unbind() {
        for (int i = 0; i < localFields.length; i++) {
            unregisterFrom(i);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Rebinding

    /**
     * Schedules executePendingBindings on the main looper, once per batch of requests. A
     * contained (included) binding forwards the request to the binding that contains it.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (!isStartedOrUnowned()) {
            // StartObserver runs the pending bindings on ON_START.
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        Handler handler = mainHandler();
        if (handler == null) {
            // No main looper (plain JVM): the bindings run on the next executePendingBindings.
            synchronized (this) {
                pendingRebind = false;
            }
            return;
        }
        handler.post(rebindRunnable);
    }

    private boolean isStartedOrUnowned() {
        LifecycleOwner owner = lifecycleOwner;
        return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    private Handler mainHandler() {
        if (mainHandler == null) {
            Looper looper = Looper.getMainLooper();
            if (looper == null) {
                return null;
            }
            mainHandler = new Handler(looper);
        }
        return mainHandler;
    }

    private void executeBindingsInternal() {
        if (executing) {
            // A binding set something that asked for another pass while this one runs.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs the pending bindings of another binding, usually an included one. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Makes binding an included part of this one: its rebind requests and executePendingBindings
     * calls go through this binding, whose executeBindings runs it via executeBindingsOn.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Root tag and lookup

    /** Stores this binding on the root view so DataBindingUtil.getBinding(root) finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** Stores this binding on each root view of a layout with several roots. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    /** The binding whose root is view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    // ---------------------------------------------------------------------------------------------
    // Creating bindings (called from the generated static bind/inflate methods)

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    // ---------------------------------------------------------------------------------------------
    // Mapping the inflated views

    /**
     * Walks the view tree under root and returns an array of numBindings slots. A view goes to the
     * slot named by its tag ("layout/&lt;name&gt;_N" on the root, "binding_N" anywhere) or, with
     * no such tag, to the slot viewsWithIds gives its id. The root without a layout tag takes slot
     * 0. An included data binding layout (its root tagged "layout/&lt;name&gt;_0" and listed in
     * includes) is bound through DataBindingUtil and its binding put in the include's slot; its
     * views are not walked. A slot keeps the first view found for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    /** As the single-root form, for a layout with several roots; root i defaults to slot i. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (int i = 0; i < roots.length; i++) {
            mapView(bindingComponent, roots[i], i, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    /** rootIndex is the default slot of a root view, or -1 for a view below a root. */
    private static void mapView(DataBindingComponent bindingComponent, View view, int rootIndex, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        boolean isRoot = rootIndex >= 0;
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                index = trailingNumber(text);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(text.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index < 0 && isRoot) {
            index = rootIndex;
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int taken = mapInclude(bindingComponent, group, i, index, bindings, includes);
            if (taken > 0) {
                i += taken - 1;
                continue;
            }
            if (getBinding(child) != null || isLayoutRoot(child)) {
                // The root of some other binding's layout: its tags number that binding's slots,
                // so only its id is looked at.
                mapId(child, bindings, viewsWithIds);
                continue;
            }
            mapView(bindingComponent, child, -1, bindings, includes, viewsWithIds);
        }
    }

    private static void mapId(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds == null || view.getId() == View.NO_ID) {
            return;
        }
        int index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
    }

    /**
     * If the child at childIndex is the root of an included layout listed in includes, binds it
     * (with the siblings tagged "layout/&lt;name&gt;_1", "_2"… when the included layout has
     * several roots), stores the binding in its slot and returns how many children it took;
     * otherwise returns 0. The include is looked up first among those of the parent's slot, then
     * among all includes whose slot is still empty.
     */
    private static int mapInclude(DataBindingComponent bindingComponent, ViewGroup parent, int childIndex,
            int parentIndex, Object[] bindings, IncludedLayouts includes) {
        if (includes == null) {
            return 0;
        }
        View child = parent.getChildAt(childIndex);
        Object tag = child.getTag();
        if (!(tag instanceof String) || !isLayoutTag((String) tag) || trailingNumber((String) tag) != 0) {
            return 0;
        }
        String text = (String) tag;
        String name = text.substring(LAYOUT_TAG_PREFIX.length(), text.lastIndexOf('_'));
        int[] found = includes.find(parentIndex, name, bindings);
        if (found == null) {
            return 0;
        }
        int slot = includes.indexes[found[0]][found[1]];
        int layoutId = includes.layoutIds[found[0]][found[1]];
        int count = 1;
        while (childIndex + count < parent.getChildCount()
                && (LAYOUT_TAG_PREFIX + name + "_" + count).equals(parent.getChildAt(childIndex + count).getTag())) {
            count++;
        }
        if (count == 1) {
            bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutId);
        } else {
            View[] roots = new View[count];
            for (int i = 0; i < count; i++) {
                roots[i] = parent.getChildAt(childIndex + i);
            }
            bindings[slot] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
        }
        return count;
    }

    private static boolean isLayoutRoot(View view) {
        Object tag = view.getTag();
        return tag instanceof String && isLayoutTag((String) tag);
    }

    /** "layout/&lt;name&gt;_&lt;number&gt;" */
    private static boolean isLayoutTag(String tag) {
        int underscore = tag.lastIndexOf('_');
        return tag.startsWith(LAYOUT_TAG_PREFIX) && underscore > LAYOUT_TAG_PREFIX.length()
                && parseIndex(tag.substring(underscore + 1)) >= 0;
    }

    /** The number after the last underscore of tag, or -1. */
    private static int trailingNumber(String tag) {
        int underscore = tag.lastIndexOf('_');
        return underscore < 0 ? -1 : parseIndex(tag.substring(underscore + 1));
    }

    /** The non-negative decimal number text holds, or -1. */
    private static int parseIndex(String text) {
        if (text.isEmpty() || text.length() > 9) {
            return -1;
        }
        int value = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------------
    // Observed values

    /**
     * Observes liveData as local field localFieldId (replacing whatever that field observed
     * before; null stops observing). It is observed with the lifecycle owner, so nothing is
     * observed until one is set. Returns true if the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        registeringLiveData = true;
        try {
            if (liveData == null) {
                return unregisterFrom(localFieldId);
            }
            ObservedField current = localField(localFieldId);
            if (current != null && current.target == liveData) {
                return false;
            }
            unregisterFrom(localFieldId);
            registerTo(localFieldId, new LiveDataListener(this, localFieldId, liveData));
            return true;
        } finally {
            registeringLiveData = false;
        }
    }

    /** As updateLiveDataRegistration, for an Observable (BaseObservable, another binding …). */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        ObservedField current = localField(localFieldId);
        if (current != null && current.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, new PropertyListener(this, localFieldId, observable));
        return true;
    }

    private ObservedField localField(int localFieldId) {
        return localFieldId < localFields.length ? localFields[localFieldId] : null;
    }

    private void registerTo(int localFieldId, ObservedField field) {
        if (localFieldId >= localFields.length) {
            ObservedField[] grown = new ObservedField[localFieldId + 1];
            System.arraycopy(localFields, 0, grown, 0, localFields.length);
            localFields = grown;
        }
        localFields[localFieldId] = field;
        field.startObserving();
        if (lifecycleOwner != null) {
            field.setLifecycleOwner(lifecycleOwner);
        }
    }

    private boolean unregisterFrom(int localFieldId) {
        ObservedField field = localField(localFieldId);
        if (field == null) {
            return false;
        }
        localFields[localFieldId] = null;
        field.stopObserving();
        return true;
    }

    /** A change of the value observed as localFieldId; ignored while LiveData is being registered. */
    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (registeringLiveData) {
            // LiveData.observe delivers the current value at once; executeBindings has read it.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** One observed value. Holds its binding weakly so an observed value does not keep it alive. */
    private abstract static class ObservedField {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;

        ObservedField(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        abstract void startObserving();

        abstract void stopObserving();

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        void changed(int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                stopObserving();
                return;
            }
            if (owner.localField(localFieldId) == this) {
                owner.handleFieldChange(localFieldId, target, fieldId);
            }
        }
    }

    private static final class LiveDataListener extends ObservedField implements Observer<Object> {
        private LifecycleOwner observingWith;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> liveData) {
            super(binding, localFieldId, liveData);
        }

        @SuppressWarnings("unchecked")
        private LiveData<Object> liveData() {
            return (LiveData<Object>) target;
        }

        @Override
        void startObserving() {
            // Observation starts once a lifecycle owner is known (setLifecycleOwner).
        }

        @Override
        void stopObserving() {
            liveData().removeObserver(this);
            observingWith = null;
        }

        @Override
        void setLifecycleOwner(LifecycleOwner owner) {
            if (owner == observingWith) {
                return;
            }
            liveData().removeObserver(this);
            observingWith = owner;
            if (owner != null) {
                liveData().observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    private static final class PropertyListener extends ObservedField {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable observable) {
            super(binding, localFieldId, observable);
        }

        @Override
        void startObserving() {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void stopObserving() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    /** Runs the bindings held back while the lifecycle owner was below STARTED. */
    private static final class StartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                source.getLifecycle().removeObserver(this);
                return;
            }
            if (event == Lifecycle.Event.ON_START) {
                owner.executePendingBindings();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers the generated executeBindings methods call

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    protected static short safeUnbox(Short value) {
        return value == null ? 0 : value;
    }

    protected static byte safeUnbox(Byte value) {
        return value == null ? 0 : value;
    }

    protected static char safeUnbox(Character value) {
        return value == null ? '\u0000' : value;
    }

    protected static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    protected static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }

    /**
     * Which includes sit in which slot of a binding's mapBindings array. setIncludes(index, …)
     * describes the included layouts under the view in slot index: their layout names, the slots
     * their bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /**
         * {row, position} of an include named name whose slot is still empty, preferring the
         * includes of parentIndex; null if there is none.
         */
        int[] find(int parentIndex, String name, Object[] bindings) {
            if (parentIndex >= 0 && parentIndex < layouts.length) {
                int position = findIn(parentIndex, name, bindings);
                if (position >= 0) {
                    return new int[] {parentIndex, position};
                }
            }
            for (int row = 0; row < layouts.length; row++) {
                int position = findIn(row, name, bindings);
                if (position >= 0) {
                    return new int[] {row, position};
                }
            }
            return null;
        }

        private int findIn(int row, String name, Object[] bindings) {
            String[] names = layouts[row];
            if (names == null) {
                return -1;
            }
            for (int i = 0; i < names.length; i++) {
                int slot = indexes[row][i];
                if (name.equals(names[i]) && slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                    return i;
                }
            }
            return -1;
        }
    }
}
