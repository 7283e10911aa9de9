/*
 * Supplies HistoryDetailFragment instances to a Dagger object graph and fills their injectable
 * fields. attach resolves the presenter by its type key and BaseFragment by its "members/" key,
 * and getDependencies reports both as field-injection dependencies. injectMembers sets the
 * presenter field, then lets the superclass binding inject the inherited fields; get builds a
 * fragment with the no-argument constructor and runs that same injection.
 */
package com.lantebex.speedtest.ui.history.detail;

import com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HistoryDetailFragment$$InjectAdapter extends Binding<HistoryDetailFragment> implements Provider<HistoryDetailFragment>, MembersInjector<HistoryDetailFragment> {
  private Binding<HistoryDetailPresenter> mHistoryDetailPresenter;
  private Binding<BaseFragment> baseFragmentBinding;

  public HistoryDetailFragment$$InjectAdapter() {
    // The false marks this binding as not a singleton, so every get call yields a new fragment.
    super("com.lantebex.speedtest.ui.history.detail.HistoryDetailFragment", "members/com.lantebex.speedtest.ui.history.detail.HistoryDetailFragment", false, HistoryDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mHistoryDetailPresenter = (Binding<HistoryDetailPresenter>) linker.requestBinding("com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter", HistoryDetailFragment.class, getClass().getClassLoader());
    // The trailing false and true let the BaseFragment binding exist even when it has no
    // injectable fields, and mark it as a library binding.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.lantebex.speedtest.ui.common.BaseFragment", HistoryDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mHistoryDetailPresenter);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public HistoryDetailFragment get() {
    HistoryDetailFragment result = new HistoryDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HistoryDetailFragment object) {
    object.mHistoryDetailPresenter = mHistoryDetailPresenter.get();
    baseFragmentBinding.injectMembers(object);
  }
}
