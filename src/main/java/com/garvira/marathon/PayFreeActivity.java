/*
 * Payment screen for an event enrolment: it shows the event name, fee and user details, plus an
 * optional deduction paid in 跑跑币 (ppb) coins, then hands off to AliPayActivity or the WeChat Pay
 * SDK. onCreate reads the user, the event, outTradeNo and the coin count ("totalPay") from the
 * intent extras, and setLayout fills the views and wires the listeners. Inside payAction the
 * amount is kept in fen, one coin counting as one fen (0.01 yuan). For WeChat, the server's signed
 * prepay fields become a PayReq, and the trade number and amount are then left in the static
 * outTradeNo_WX and paopaoPay_WX.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.events.enroll.pays.activity.AliPayActivity;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import entity.AliPayOrderEntry;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfoEntry;
import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFreeActivity extends BaseAppActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{


    /**
     * ButterKnife fills these views in onCreate after setContentView; they are null until
     * ButterKnife.bind has run.
     */
    @Bind(R.id.pay_fees_retrun)
    ImageView mReturn;
    @Bind(R.id.pay_fee_text_view)
    TextView mEventFeeTextView;
    @Bind(R.id.weixinpay_checkbox)
    RadioButton mWeixinPayCheckBox;
    @Bind(R.id.zhifubao_pay_checkbox)
    RadioButton mZhifubaoCheckbox;
    @Bind(R.id.pay_fees_goPay)
    Button mGopay;
    @Bind(R.id.match_name_title)
    TextView mtitle;
    @Bind(R.id.RadioGroup_pay)
    RadioGroup radioGroup;
    @Bind(R.id.is_use_ppb_checkbox)
    CheckBox isUsePPBCheckBox;
    @Bind(R.id.pay_money_tv)
    TextView mPayMoney;
    @Bind(R.id.can_use_ppbnum_info)
    TextView canUsePPBNumberInfo;
    @Bind(R.id.user_info_text_view)
    TextView userInfoView;

    /**
     * Coins offered for deduction, from the "totalPay" extra; at 0.01 yuan each, 350 coins take
     * 3.50 yuan off.
     */
    private int optionalPPBNum;
    private EnrollUserInfoEntry userInfoEntry;
    private MarathonEntry eventEntry;
    private String mOutTradeNo;
    /**
     * Payment-method codes passed to payAction.
     */
    private final int ALIPAY=1;//支付宝支付
    private final int WE_CHAT_PAY=2; //微信支付
    private IWXAPI msgApi;
    RequestParams params = null;
    //向微信提交 保存外部交易号和支付金额，用来更新微信生成的交易号
    public static String outTradeNo_WX;
    /**
     * Holds the amount sent as total_fee, in fen, not a coin count.
     */
    public static int  paopaoPay_WX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fees);
        ButterKnife.bind(this);

        // The API object is created without an app id, so registerApp is called before any request
        // is sent.
        msgApi= WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");

        // The extras must be present and carry "userInfo", "event", "outTradeNo" and "totalPay";
        // getInt returns 0 when "totalPay" is absent, which means no deduction.
        Bundle bundle =getIntent().getExtras();
        userInfoEntry=(EnrollUserInfoEntry)bundle.getSerializable("userInfo");
        eventEntry=(MarathonEntry)bundle.getSerializable("event");
        mOutTradeNo=bundle.getString("outTradeNo");
        optionalPPBNum=bundle.getInt("totalPay");
        setLayout();
    }
    //显示一些基础信息
    private void setLayout(){
        mtitle.setText(eventEntry.getMatchName());
        mEventFeeTextView.setText(eventEntry.getFee()+"元");
        canUsePPBNumberInfo.setText(convertppbToDisplay(optionalPPBNum));
        // The payable amount first shows all coins subtracted; toggling the checkbox recalculates
        // it through onCheckedChanged.
        mPayMoney.setText(getpayMoneySubppb(optionalPPBNum));
        userInfoView.setText(userInfoEntry.getUserName()+"  "+userInfoEntry.getSex()+"  "+userInfoEntry.getClouthSize());
        //设置按钮的点击事件
        mReturn.setOnClickListener(this);
        mGopay.setOnClickListener(this);
        isUsePPBCheckBox.setOnCheckedChangeListener(this);
        mWeixinPayCheckBox.setOnClickListener(this);
        mZhifubaoCheckbox.setOnClickListener(this);

    }
    /**
     * Coins convert at 0.01 yuan each, formatted with grouping and two decimals, rounded half-up:
     * 1234 coins give "可用1234跑跑币抵12.34元".
     */
    private String convertppbToDisplay(int ppbNum){
        DecimalFormat df = new DecimalFormat("#,##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return "可用"+ppbNum+"跑跑币抵"+df.format(ppbNum * 0.01)+"元";
    }
    private String getpayMoneySubppb(int ppbNum){
        // getFee() counts as yuan. For example, a fee of 100 with 350 coins gives 100 - 3.5 =
        // 96.5, shown as "96.50元"; the format rounds any float error to cents.
        float needPay=eventEntry.getFee()-ppbNum*0.01F;
        DecimalFormat df = new DecimalFormat("#,##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(needPay)+"元";
    }
    @Override
    public void onClick(View view) {
        // Only the back arrow and the pay button have cases here; clicks on the two radio buttons
        // also arrive here and match none.
        switch (view.getId()){
            case R.id.pay_fees_retrun:
                finish();
                break;
            case R.id.pay_fees_goPay:
                // The four conditions together cover every combination of the two buttons: exactly
                // one checked picks the method, while both or neither shows a toast. They exclude
                // each other, so at most one branch runs.
                if(mZhifubaoCheckbox.isChecked()&&!mWeixinPayCheckBox.isChecked()){
                    payAction(ALIPAY);
                }
                if(mWeixinPayCheckBox.isChecked()&&!mZhifubaoCheckbox.isChecked()){
                    payAction(WE_CHAT_PAY);
                }
                if(mWeixinPayCheckBox.isChecked()&&mZhifubaoCheckbox.isChecked()){
                    Toast.makeText(PayFreeActivity.this,"只能选择一种支付方式",Toast.LENGTH_LONG).show();
                }
                if(!mWeixinPayCheckBox.isChecked()&&!mZhifubaoCheckbox.isChecked()){
                    Toast.makeText(PayFreeActivity.this,"请选择支付方式",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    private void payAction(int payWay){
        // Total in fen, rounded to int: fee*100 minus the coins when the box is checked. A fee of
        // 100.0 with 350 coins gives 10000 - 350 = 9650.
        int payMoney =0;
        if(isUsePPBCheckBox.isChecked()){
            payMoney=Math.round(eventEntry.getFee()*100-optionalPPBNum);
        }else{
            payMoney =Math.round(eventEntry.getFee()*100);
        }
      switch (payWay){
          case ALIPAY:
              Intent intent = new Intent(PayFreeActivity.this,AliPayActivity.class);
              Bundle bundle =new Bundle();
              AliPayOrderEntry aliPayOrderEntry =new AliPayOrderEntry();
              aliPayOrderEntry.setMatchName(eventEntry.getMatchName());
              aliPayOrderEntry.setOutTradeNo(mOutTradeNo);
              aliPayOrderEntry.setUserEntryType(eventEntry.getEventType());
              // The coin count goes into the order only when the deduction box is checked,
              // otherwise 0.
              aliPayOrderEntry.setPaopaoNum(isUsePPBCheckBox.isChecked()?optionalPPBNum:0);
              // Fen back to yuan: 9650 / 100 = 96.5, then getFormatMoney rounds it half-up to two
              // decimals.
              aliPayOrderEntry.setPayMoney(getFormatMoney(payMoney/100.0F));//分转换为元
              bundle.putSerializable("order",aliPayOrderEntry);
              intent.putExtras(bundle);
              this.startActivity(intent);
              Log.e("外部交易号",mOutTradeNo);
              break;
          case WE_CHAT_PAY:
              String strUrl="http://app.runclub.example/Running/app/mls/order/weixinPay";
              params = new RequestParams();
              params.put("mobile",mUserEntry.getMobilePhone());
              params.put("sessionid",mUserEntry.getSessionId());
              params.put("body",eventEntry.getMatchName()+eventEntry.getEventType());
              // WeChat receives the integer amount in fen, e.g. 9650, unlike the yuan value in the
              // Alipay order.
              params.put("total_fee",payMoney);
              // Final copy so the anonymous callback can store it in paopaoPay_WX.
              final  int  i =payMoney ;
              HttpTool.postAsynchttp(this, params, "微信支付",strUrl,new Httpjsonlisntener() {

                  @Override
                  public void Success(JSONObject response) {
                      try {
                          // Only code 1 continues, and any other code returns with no message. The
                          // reply's fields map straight onto PayReq, with packageValue set to the
                          // fixed "Sign=WXPay".
                          if(response.getInt("code") == 1){

                              String appid=response.getString("appid");
                              String prepayId=response.getString("prepayId");
                              String nonceStr=response.getString("nonceStr");
                              String timeStamp=response.getString("timeStamp");
                              String sign =response.getString("sign");
                              String partnerid =response.getString("mchid");
                              PayReq request = new PayReq();
                              request.appId = appid;
                              request.partnerId = partnerid;
                              request.prepayId= prepayId;
                              request.packageValue = "Sign=WXPay";
                              request.nonceStr= nonceStr;
                              request.timeStamp= timeStamp;
                              request.sign =sign;
                              msgApi.registerApp("YOUR_WX_APP_ID");
                              // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                              msgApi.sendReq(request);
                              // Read again from the launching intent; it is the same "outTradeNo"
                              // extra held in mOutTradeNo.
                              String outTradeNo = getIntent().getStringExtra("outTradeNo");
                              outTradeNo_WX=outTradeNo;
                              paopaoPay_WX=i;
                              Toast.makeText(PayFreeActivity.this, "温馨提示:支付成功请点击完成,不然有可能造成支付更新错误!", Toast.LENGTH_SHORT).show();
                          }
                      } catch (JSONException e) {
                          // Reached when the reply lacks code or one of the prepay fields, so no
                          // payment request is sent.
                          Toast.makeText(PayFreeActivity.this,"微信支付失败", Toast.LENGTH_LONG).show();
                          e.printStackTrace();
                      }
                  }
                  @Override
                  public void onFailed(int status, String resposeString) {
                  }
              });
              break;

      }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          // Only the ppb checkbox registers this listener, in setLayout.
          switch (compoundButton.getId()){
              case  R.id.is_use_ppb_checkbox:
                  resetOptionPPBText(b);
                break;
          }
    }
    /**
     * Redisplays the payable amount with either all coins or none subtracted; with the box
     * unchecked and a fee of 100 it shows "100.00元".
     */
    public void resetOptionPPBText(boolean isUsePPB){
        String s="";
        if(isUsePPB){
            s=getpayMoneySubppb(this.optionalPPBNum);
        }else{
            s=getpayMoneySubppb(0);
        }
        mPayMoney.setText(s);
    }
    /**
     * new BigDecimal(double) keeps the exact binary value before rounding half-up to two places.
     * For example, 1 fen as 1/100f widens to about 0.0099999998 and rounds back to 0.01.
     */
    private Double getFormatMoney(double money){
        BigDecimal priceBD =new BigDecimal(money);
        priceBD=priceBD.setScale(2, BigDecimal.ROUND_HALF_UP);//保留2位小数，采用的四舍五入法
        return priceBD.doubleValue();
    }
}
