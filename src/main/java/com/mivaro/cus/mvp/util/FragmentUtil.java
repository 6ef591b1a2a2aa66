/*
 * Swaps fragments inside one container, either by replacing its content or by hiding the current
 * fragment and showing or adding the next one, which keeps loaded fragments alive. Both paths tag
 * fragments with their class simple name, and switchFragment looks up that tag, so a class already
 * present is reused instead of re-added. Each committed transaction uses commitAllowingStateLoss,
 * so it runs even after the activity has saved its state but can be lost when that state is
 * restored.
 */
package com.mivaro.cus.mvp.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class FragmentUtil {

	private FragmentUtil(){
		//util 无需实例化
	}
	
    public static Fragment replaceFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Class<? extends Fragment> fragmentClass, Bundle arguments) {
        // Delegates without adding the transaction to the back stack.
        return replaceFragment(fragmentManager, containerViewId, fragmentClass, arguments, false);
    }

    public static Fragment replaceFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Fragment nextFragment) {
        return replaceFragment(fragmentManager, containerViewId, nextFragment, false);
    }

    public static Fragment replaceFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Class<? extends Fragment> fragmentClass, Bundle arguments, boolean addToBackStack) {
        Fragment fragment = null;
        try {
            // Instantiation needs a public no-argument constructor; if it fails, the exception is
            // printed and null is returned without any transaction.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (fragment == null) {
            return null;
        }

        // Null or empty bundles are ignored. Arguments the fragment already holds are kept, and
        // the caller's keys are merged on top, overwriting duplicates.
        if (null != arguments && !arguments.isEmpty()) {
            Bundle fragArgs = fragment.getArguments();
            if (fragArgs != null) {
                fragArgs.putAll(arguments);
            } else {
                fragment.setArguments(arguments);
            }
        }

        return replaceFragment(fragmentManager, containerViewId, fragment, addToBackStack);
    }

    public static Fragment replaceFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Fragment nextFragment, boolean addToBackStack) {

        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A null fragment still commits a transaction with no replace, and with addToBackStack it
        // still records a back-stack entry; null is then returned.
        if (nextFragment != null) {
            // Tagging by class simple name lets switchFragment find this fragment later.
            transaction.replace(containerViewId, nextFragment, nextFragment.getClass().getSimpleName());
        }

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        return nextFragment;
    }

    /**
     * 切换Fragment，不加入回退栈
     * <p>
     *
     * @param fragmentManager
     * @param containerViewId
     * @param currentFragment
     * @param nextFragmentClass
     * @param arguments
     * @return
     */
    public static Fragment switchFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Fragment currentFragment, final Class<? extends Fragment> nextFragmentClass, Bundle arguments) {
        return switchFragment(fragmentManager, containerViewId, currentFragment, nextFragmentClass, arguments, false);
    }

    /**
     * 
     * 单个Activity多个Fragment切换，已加载过的Fragment只切换显示/隐藏状态，不重复创建
     * <p>
     *
     * @param fragmentManager
     * @param containerViewId
     * @param currentFragment
     * @param nextFragmentClass
     * @param arguments
     * @param addToBackStack
     *            是否加入回退栈
     * @return
     */
    public static Fragment switchFragment(final FragmentManager fragmentManager, final int containerViewId,
            final Fragment currentFragment, final Class<? extends Fragment> nextFragmentClass, Bundle arguments,
            boolean addToBackStack) {

        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = null; // 下一个Fragment
        final String nextFragTag = nextFragmentClass.getSimpleName();
        // The lookup uses the simple class name, so two classes with the same simple name in
        // different packages share a tag.
        final Fragment nextFragment = fragmentManager.findFragmentByTag(nextFragTag);

        if (nextFragment != null) {
            // If the next fragment is already added, the current one is hidden and the next shown,
            // without recreating either.
            if (nextFragment != currentFragment) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                transaction.show(nextFragment);
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                }
                transaction.commitAllowingStateLoss();
            } else {
                // When the target is already the current fragment, nothing is committed and
                // addToBackStack is ignored. Arguments are merged only into an existing argument
                // bundle, so a fragment without one receives none.
                if (arguments != null) {
                    Bundle fragArgs = nextFragment.getArguments();
                    if (fragArgs != null) {
                        fragArgs.putAll(arguments);
                    }
                }
            }

            fragment = nextFragment;
        } else {
            try {
                // When no fragment has this tag, a new one is created, arguments are merged as in
                // replaceFragment, the current fragment is hidden and the new one is added with
                // the tag. Switching A to B and back to A therefore reuses A.
                fragment = nextFragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (fragment != null && arguments != null && !arguments.isEmpty()) {
                Bundle fragArgs = fragment.getArguments();
                if (fragArgs != null) {
                    fragArgs.putAll(arguments);
                } else {
                    fragment.setArguments(arguments);
                }
            }

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            transaction.add(containerViewId, fragment, nextFragTag);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        }

        // Returns the fragment now shown, whether it was reused or newly created.
        return fragment;
    }
}
