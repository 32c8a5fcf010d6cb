/*
 * Inflates the profile layout through data binding under Robolectric and checks both directions:
 * bean changes reach the edit texts after executePendingBindings, and text set on the birthday
 * field is written back into the bean.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void profileLayoutBindsTheUserBothWays() {
        ActivityMyInformationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_my_information, null, false);
        assertNotNull(binding.btnLoginOut);
        LoginResp.UserBasicInfoBean user = new LoginResp.UserBasicInfoBean();
        user.setLoginName("13800000000");
        user.setSex("male");
        binding.setItem(user);
        binding.executePendingBindings();
        // An empty name shows the login name.
        assertEquals("13800000000", binding.edtUserName.getText().toString());
        assertEquals("male", binding.edtSex.getText().toString());

        // No second setItem here; the name field updates only if the bean reports the change,
        // since executePendingBindings rebinds only fields marked dirty.
        user.setName("Ann");
        binding.executePendingBindings();
        assertEquals("Ann", binding.edtUserName.getText().toString());
        // No executePendingBindings follows, so the value must reach the bean straight from the
        // text change through the two-way binding.
        binding.edtBirthday.setText("2000-01-02");
        assertEquals("2000-01-02", user.getBirthday());
    }
}
