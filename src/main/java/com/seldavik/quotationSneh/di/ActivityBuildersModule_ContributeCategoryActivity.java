/*
 * Gives CategoryActivity its own subcomponent and exposes that subcomponent's factory under the
 * CategoryActivity class key, so the dispatching Activity injector can find it when the activity
 * is injected. The subcomponent is MainScope and combines MainModule, MainFragmentBuildersModule
 * and MainViewModelModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.category.CategoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeCategoryActivity.CategoryActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeCategoryActivity {
  private ActivityBuildersModule_ContributeCategoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CategoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryActivitySubcomponent.Factory builder);

  /**
   * Bindings marked MainScope in these modules live as long as this subcomponent. A new
   * subcomponent is made for each injected activity instance, so two CategoryActivity instances do
   * not share them.
   */
  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryActivity> {}
  }
}
