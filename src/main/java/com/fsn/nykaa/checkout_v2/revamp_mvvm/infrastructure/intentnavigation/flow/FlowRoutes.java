package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment.AddEditAddressFragment;

import java.lang.reflect.InvocationTargetException;

/**
 * The screens a fragment container activity can host. A route travels as its constant's name in
 * the "bundle_container_flow_routes" extra and is read back with valueOf.
 */
public enum FlowRoutes {

    AddEditAddress(AddEditAddressFragment.class);

    private final Class<? extends Fragment> fragmentClass;

    FlowRoutes(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /** A new instance of the route's fragment, or null when it cannot be made. */
    public Fragment getFragmentInstance() {
        try {
            return fragmentClass.getConstructor().newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                 | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An intent for the container activity that hosts this route. */
    public Intent getIntent(Context context, Class<? extends Activity> containerClass) {
        Intent intent = new Intent(context, containerClass);
        intent.putExtra("bundle_container_flow_routes", name());
        return intent;
    }
}
