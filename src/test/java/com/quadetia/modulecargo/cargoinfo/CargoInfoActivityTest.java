package com.quadetia.modulecargo.cargoinfo;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.modulecargo.CargoScreens;
import com.quadetia.modulecargo.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.modulecargo.CargoScreens.click;
import static com.quadetia.modulecargo.CargoScreens.dialog;
import static com.quadetia.modulecargo.CargoScreens.tap;
import static com.quadetia.modulecargo.CargoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cargo detail, opened with its two extras as the board opens it: the stand-in's fields, the
 * owner's phone for certified and uncertified drivers, the distance between the geocoded ends, the
 * map, calling and following the owner, and the quote.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        ShadowLog.clear();
    }

    private CargoInfoActivity open(String user, String cargoId) {
        CargoScreens.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoInfoActivity.class);
        intent.putExtra("CargoInfoActivity.ARGS_NAME_CARGO_ID", cargoId);
        intent.putExtra("CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO", false);
        CargoInfoActivity activity = Robolectric.buildActivity(CargoInfoActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> text(activity, R.id.tvCargoName).length() > 0);
        return activity;
    }

    private static String text(CargoInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheCargoTheOwnerAndTheDistanceAndOpensTheMap() {
        CargoInfoActivity activity = open("driver_li", "C1001");
        assertEquals("服装", text(activity, R.id.tvCargoName));
        assertEquals("8.0吨/20.0方/13米/厢式/纸箱", text(activity, R.id.tvCargoInfo));
        assertEquals("杭州顺达物流有限公司", text(activity, R.id.tvCustomerName));
        assertEquals("13900002001", text(activity, R.id.tvCustomerPhone));
        assertEquals("128笔", text(activity, R.id.tvTotalDealNumber));
        assertEquals("已关注货主", text(activity, R.id.tvFollowOwner));
        float km = AMapUtils.calculateLineDistance(new LatLng(30.419045, 120.299401), new LatLng(31.263183, 120.632308)) / 1000f;
        TestBackend.waitUntil(() -> text(activity, R.id.tvDistance).length() > 0);
        assertEquals(String.format("%.0f公里", km), text(activity, R.id.tvDistance));

        click(activity.findViewById(R.id.clLocationLayout));
        Intent map = nextStarted();
        assertEquals("com.quadetia.moduleamap.view.ShowAMapActivity", map.getComponent().getClassName());
        DrawMarkModel ends = (DrawMarkModel) map.getSerializableExtra("ShowAMapActivity.ARGS_LOCATIONS");
        assertEquals("浙江省杭州市余杭区", ends.getStartLocation().getFullName());
        assertEquals("江苏省苏州市吴中区", ends.getTargetLocation().getFullName());
    }

    @Test
    public void aCertifiedDriverCallsTheOwnerFollowsAndQuotes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CargoInfoActivity activity = open("driver_li", "C1005");
        assertEquals("关注货主", text(activity, R.id.tvFollowOwner));

        click(activity.findViewById(R.id.llContactOwner));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002002", dial.getDataString());

        click(activity.findViewById(R.id.llFollowOwner));
        TestBackend.waitUntil(() -> "已关注货主".equals(text(activity, R.id.tvFollowOwner)));
        assertEquals("已关注货主", AccountScreens.toast());
        assertTrue(StandIn.store().getJSONArray("attentions").toJSONString().contains("\"organizationId\":\"2002\""));

        click(activity.findViewById(R.id.tvApplyDeal));
        Intent quote = nextStarted();
        boolean asked = quote != null && quote.getComponent().getClassName().endsWith("CargoQuotationActivity");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARouter")) {
            asked |= item.msg.contains("[/moduleQuotation/view/CargoQuotationActivity]");
        }
        assertTrue(asked);
    }

    @Test
    public void anUncertifiedDriverSeesAMaskedPhoneAndIsSentToCertification() {
        CargoInfoActivity activity = open("driver_wang", "C1001");
        assertEquals("139****2001", text(activity, R.id.tvCustomerPhone));

        click(activity.findViewById(R.id.llContactOwner));
        assertEquals("认证后通过后，才能联系货主", texts(dialog().getWindow().getDecorView()).split("\\|")[0]);
        tap(dialog().getWindow().getDecorView(), "去认证");
        Intent certify = nextStarted();
        assertEquals("com.quadetia.moduleuser.view.AuthenticateActivity", certify.getComponent().getClassName());
    }

    @Test
    public void anUncertifiedDriverSeesAShortOwnerPhoneAsItIs() {
        StandIn.store().getJSONArray("cargoOwners").getJSONObject(0).put("phone", "12");
        CargoInfoActivity activity = open("driver_wang", "C1001");
        assertEquals("12", text(activity, R.id.tvCustomerPhone));
    }

    @Test
    public void cargoWhoseOwnerChoseItsBiddersCannotBeQuoted() {
        CargoInfoActivity activity = open("driver_li", "C1006");
        click(activity.findViewById(R.id.tvApplyDeal));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("货主设定了报价对象"));
        assertEquals(null, nextStarted());
    }
}
