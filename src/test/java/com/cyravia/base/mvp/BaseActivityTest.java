package com.cyravia.base.mvp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void createsPresenterAndModelBindsViewsAndDetachesOnDestroy() {
        TestBackend.start();
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class).setup();
        UpdateActivity activity = controller.get();
        BaseActivity<?, ?> base = activity;
        assertNotNull(base.mPresenter);
        assertNotNull(base.mModel);
        assertSame(activity, base.mPresenter.view);
        assertSame(base.mModel, base.mPresenter.model);
        assertNotNull(activity.findViewById(com.garvira.marathon.R.id.update_tv1));
        controller.destroy();
        assertNull(base.mPresenter.view);
    }
}
