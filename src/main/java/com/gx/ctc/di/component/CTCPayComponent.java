/*
 * Activity-scoped Dagger component that injects CTCPaymentActivity from CTCPayModule and the
 * objects AppComponent exposes.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CTCPayModule;
import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.ui.activity.CTCPaymentActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CTCPayModule.class, dependencies = AppComponent.class)
public interface CTCPayComponent {
    void inject(CTCPaymentActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view for CTCPayContract consumers in this graph, and build fails if it was
         * never supplied.
         */
        @BindsInstance
        Builder view(CTCPayContract.View view);

        Builder appComponent(AppComponent appComponent);

        CTCPayComponent build();
    }
}
