/*
 * Fetches one order's payment result over the API and turns the JSON body into an
 * EnrollOrderResponse. The session and mobile from MainApplication go with the order number into
 * getPaySuccess. The body is parsed in a map step, and the result is composed through
 * RxTransformers.io_main before it is returned. Parsing fills the order detail, then builds the
 * fee list in a fixed order: the enrollment fee, each additional service, and last the coin
 * deduction. Missing amounts fall back to zero through optDouble.
 */
package com.garvira.marathon.events.enroll.orders.mvp;

import android.support.annotation.NonNull;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.enroll.orders.entities.EnrollOrderResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情网络数据的获取类
 *
 */

public class EnrollOrderDetailModel implements EnrollOrderDetailContract.Model {
    @Override
    public Observable<EnrollOrderResponse> loadOrderDetail(String orderNo) {
        String[] infos = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getPaySuccess(infos[1], infos[0], orderNo)
                .map(new Function<ResponseBody,
                        EnrollOrderResponse>() {
                    @Override
                    public EnrollOrderResponse apply(@NonNull ResponseBody responseBody)
                            throws
                            Exception {
                        EnrollOrderResponse enrollOrderResponse;

                        // Created before parsing, so an unsuccessful response still yields a
                        // non-null object with an empty detail and an empty fee list.
                        enrollOrderResponse = new EnrollOrderResponse();
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Only code 1 fills the response; any other code returns it unfilled,
                            // with no fee entries.
                            if (object.optInt("code") == 1) {
                                JSONObject data = object.optJSONObject("objectData");
                                enrollOrderResponse.orderDetail.orderNo =
                                        data.optString("outTradeNo");
                                enrollOrderResponse.orderDetail.payPerson = data
                                        .optString
                                                ("payName",
                                                        "");
                                enrollOrderResponse.orderDetail
                                        .payType = data
                                        .optString("payWay",
                                                "");
                                // Amounts go through optDouble, so a missing or non-numeric value
                                // becomes 0 instead of NaN, which the adapter's %.2f formatting
                                // would print as NaN.
                                enrollOrderResponse.orderDetail.discountFee = optDouble("prefFee",
                                        data);
                                enrollOrderResponse.orderDetail.originalFee = optDouble("totalFee",
                                        data);
                                enrollOrderResponse.orderDetail.payFee = optDouble
                                        ("actualPayment", data);
                                // payStatus is set to 1 without reading it from the body.
                                enrollOrderResponse.orderDetail.payStatus = 1;
                                enrollOrderResponse.orderDetail
                                        .mobilel =
                                        data
                                                .optString("mobile",
                                                        "");

                                // The enrollment fee is always the first entry, of type 0. Its
                                // price is per entry and is multiplied by enrollNum when
                                // displayed.
                                EnrollOrderResponse.EnrollOrderFee enrollOrderFee = new EnrollOrderResponse.EnrollOrderFee();
                                enrollOrderFee.type = 0;
                                enrollOrderFee.price = optDouble("enrollPrice", data);
                                enrollOrderFee.num = data.optInt("enrollNum");
                                enrollOrderFee.name = "报名总费用";
                                enrollOrderResponse.orderFee.add(enrollOrderFee);

                                // Each additional service becomes a type 1 entry with its own id,
                                // and a missing array adds none. getJSONObject throws on a
                                // non-object element, which ends parsing with the entries added so
                                // far.
                                JSONArray addits = data.optJSONArray("addits");
                                if (addits != null) {
                                    for (int i = 0; i < addits.length(); i++) {
                                        enrollOrderFee =
                                                new EnrollOrderResponse.EnrollOrderFee();
                                        JSONObject tmp = addits
                                                .getJSONObject
                                                        (i);
                                        enrollOrderFee.name = tmp.optString
                                                ("name");
                                        enrollOrderFee.num =
                                                tmp.optInt
                                                        ("num");
                                        enrollOrderFee.id =
                                                tmp.optString("id");
                                        enrollOrderFee.price =
                                                optDouble("price",
                                                tmp);
                                        enrollOrderFee.type = 1;
                                        enrollOrderResponse.orderFee.add
                                                (enrollOrderFee);
                                    }
                                }

                                // The coin deduction is always added last as type 2, even when the
                                // discount is 0. Its price is the absolute discount, so the
                                // adapter's own minus sign supplies the sign.
                                enrollOrderFee = new EnrollOrderResponse.EnrollOrderFee();
                                enrollOrderFee.type = 2;
                                enrollOrderFee.price = Math.abs(enrollOrderResponse.orderDetail
                                        .discountFee);
                                // The coin count is the discount amount times 100, rounded. For
                                // example, 12.34 gives 1234.
                                enrollOrderFee.num = (int) Math.round(Math.abs(enrollOrderResponse.orderDetail
                                        .discountFee * 100));
                                enrollOrderFee.name = "跑跑币抵扣";
                                enrollOrderResponse.orderFee.add(enrollOrderFee);
                            }
                        } catch (JSONException e) {
                            // JSON and read errors are only logged. The response built so far is
                            // still returned, so partly filled data can reach the view.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return enrollOrderResponse;
                    }
                })
                .compose(RxTransformers.<EnrollOrderResponse>io_main());
    }

    /**
     * JSONObject.optDouble yields NaN for a missing or unparseable key, and this maps that to 0.
     * For example, an absent prefFee gives a discount of 0, so the coin row shows 0 and ￥-0.00.
     */
    private double optDouble(String key, @NonNull JSONObject object) {
        Double aDouble = object.optDouble(key);
        return aDouble == null || aDouble.isNaN() ? 0 : aDouble;
    }
}
