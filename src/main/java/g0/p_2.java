package g0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pager.FragmentRef;

/**
 * Fragment under its short names: the lifecycle callbacks are handed on to u, D, z, t and r.
 */
public class p_2 extends FragmentRef {
    // arguments
    public Bundle m;
    // the manager this fragment is added to (set in onCreate)
    public G_2 y;
    // retain-instance flag, pending-retain flag, called flag
    public boolean H;
    public boolean I;
    public boolean K;

    public final base.BaseActivity k() {
        return (base.BaseActivity) getActivity();
    }

    public final G_2 l() {
        return new G_2(getChildFragmentManager());
    }

    public final Context m() {
        return getContext();
    }

    public final Resources p() {
        return getResources();
    }

    public final String q(int resId) {
        return getString(resId);
    }

    public void t(Bundle savedInstanceState) {
    }

    public View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void D(View view) {
    }

    public void z() {
        K = true;
    }

    public void r(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        m = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y = new G_2(getFragmentManager());
        t(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        D(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        z();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        r(requestCode, resultCode, data);
    }
}
