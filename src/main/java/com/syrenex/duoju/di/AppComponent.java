/*
 * Dagger component that injects two classes, taking its bindings from AppModule.
 */
package com.syrenex.duoju.di;

import com.syrenex.duoju.ui.main.activity.RecRandomActivity;
import com.syrenex.duoju.ui.mine.fragment.MineFragment;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(RecRandomActivity activity);

    void inject(MineFragment fragment);
}
