package garteto;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SwipeController {
    public DeviceState deviceState;
    public Context context = null;
    public SwipeCallback listener = null;
    public BlueManager blueManager = null;
    public SwiperDevice selectedDevice; // 用户选择的连接设备
    public BluetoothAdapter bluetoothAdapter = null;
    public List<SwiperDevice> devices = new ArrayList<>(); // 搜索到的蓝牙设备列表
    public int mode = 0;
    public String deviceCode = null; // 设备号
    public String lastError = "";
    public String lastMessage = "";
    public Map<String, String> response = null;
    public Map<String, String> settings = null;
    public int transType = 0; // 交易类型
    public String amount = "";
    public String deviceId;
    public String cardNumber = "";
    public boolean communicating = false;
    public boolean pending = false;
    public boolean initialized = false;
    public boolean isCafDevice = false;
    public boolean connected = false;
    public TransactionData transData = null;
    public StateListener stateListener = new ControllerStateListener(this);
    public Handler handler = new UiHandler(this);

    public SwipeController(Context context, SwipeCallback listener) {
        this.context = context;
        this.listener = listener;
        this.blueManager = BlueManager.getInstance(context, this.stateListener); // 获取蓝牙管理对象
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // 获取蓝牙适配器
    }

    public final void logDeviceState() {
        if (this.communicating) {
            LogUtil.debug("CAFSwipeController", "The device is communicating...");
        } else {
            if (this.deviceState != null)
                LogUtil.debug("CAFSwipeController", deviceState.toString());
        }
    }

    public final void getDeviceInfo() {
        LogUtil.debug("CAFSwipeController", "enter getDeviceInfo ...202107051140");
        if (this.deviceState == null) this.deviceState = new DeviceState(this);

        if (!this.connected) {
            this.listener.onNotConnected();
            return;
        }
        if (this.communicating) {
            this.listener.onError(1008);
        } else {
            this.communicating = true;
            BlueManager manager = this.blueManager;
            LogUtil.debug("BlueManager", "getDeviceInfo...");
            Map<String, String> resMap = new HashMap<>();
            manager.prepare();
            manager.lastCommand = PacketBuilder.build('\u00f1', '\u0001', manager.sequenceNo, null);
            StringUtil.logBytes(manager.lastCommand, StringUtil.newBuilder("sendMsg::"), "BlueManager");
            byte[] received = manager.transceive(manager.lastCommand, 0);
            StringUtil.logBytes(received, StringUtil.newBuilder("receiveRes::"), "BlueManager");
            if (received == null) {
                resMap.put("0000", "0001");
            } else if (received.length == 2 && received[0] == 48 && received[1] == 55) {
                resMap.put("0000", "0002");
            } else if (received.length <= 5) {
                resMap.put("0000", "0001");
            } else {
                // 第5、6字节为状态码
                byte status1 = received[4];
                byte status2 = received[5];
                if (status1 == 48 && status2 == 48) {
                    resMap.put("0000", "0000");
                    int bodyLength = received.length - 6;
                    byte[] body = new byte[bodyLength];
                    System.arraycopy(received, 6, body, 0, bodyLength);
                    Map<String, String> fields = LogUtil.parseTlv(LogUtil.bytesToHex(body));
                    if (fields != null && fields.containsKey("01") && fields.containsKey("06")) {
                        String terminalSn = fields.get("01").replace("FF", "");
                        fields.put("01", new String(LogUtil.trimBytes(LogUtil.hexToBytes(terminalSn))));
                        String ksn = fields.get("06").replace("FF", "");
                        fields.put("06", new String(LogUtil.trimBytes(LogUtil.hexToBytes(ksn))));
                        resMap.putAll(fields);
                    } else {
                        resMap = null;
                    }
                } else if (status1 == 48 && status2 == 55) {
                    resMap.put("0000", "0002");
                } else {
                    resMap.put("0000", "0001");
                }
            }
            this.communicating = false;
            if (resMap == null) {
                LogUtil.debug("CAFSwipeController", "getDeviceInfo...resMap is null");
                this.listener.onError(3003);
            } else {
                String sendCode = resMap.get("0000");
                if ("0001".equals(sendCode)) {
                    this.listener.onError(1001);
                } else if ("0002".equals(sendCode)) {
                    // 不做处理
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("TERMINALSN", resMap.get("01"));
                    map.put("INIT", resMap.get("02"));
                    map.put("KSN", resMap.get("06"));
                    map.put("MPOS", resMap.get("08"));
                    this.deviceCode = LogUtil.toDeviceCode(resMap.get("0C"));
                    if (!(this.deviceCode == null || this.deviceCode.length() == 0)) {
                        this.deviceState.deviceCode = this.deviceCode;

                        if (this.deviceCode.startsWith("4146")) {
                            this.isCafDevice = true;
                        } else {
                            this.isCafDevice = false;
                        }
                    } else {
                        this.isCafDevice = false;
                    }
                    logDeviceState();
                    this.listener.onDeviceInfo(map);
                }
            }
        }
    }

    public final void getPinBlock() {
        LogUtil.debug("CAFSwipeController", "enter getPinBlock ......");

        logDeviceState();

        if (!this.connected) {
            this.listener.onNotConnected();
            return;
        }

        if (this.communicating) {
            this.listener.onError(1008);
            return;
        }

        if (this.transData == null) {
            this.listener.onError(2007);
            return;
        }

        LogUtil.debug("CAFSwipeController", "mTransType:\t" + transType);

        if (transType == 3) {
            this.listener.onError(2007);
            return;
        }


        if (this.amount == null || this.amount.length() == 0) {//金额为空
            this.listener.onError(2007);
            return;
        }

        this.communicating = true;
        (new Thread(new PinBlockTask(this))).start();
    }

    public static void handleESignature(SwipeController swipeController, Map<String, String> map) {
        LogUtil.debug("CAFSwipeController", "dealGetESignatureLength...");
        String resultCode = map.get("0000");
        int iDataLen = -1;
        if ("0001".equals(resultCode)) {
            swipeController.listener.onError(1001);
        } else if ("0002".equals(resultCode)) {
            // 不做处理
        } else if ("0006".equals(resultCode)) {
            swipeController.listener.onSignatureAborted();
        } else if ("0007".equals(resultCode)) {
            swipeController.listener.onSignatureDeclined();
        } else {
            String iDataLenStr = map.get("01");
            if (iDataLenStr != null && iDataLenStr.length() != 0 && iDataLenStr.length() <= 4) {
                iDataLen = Integer.parseInt(iDataLenStr, 16);
                LogUtil.debug("CAFSwipeController", "dealGetESignatureLength...iDataLen = " + iDataLen);
                int iRemainder1 = iDataLen / 200;
                int iRemainder2 = iDataLen % 200;
                String sData = "";
                for (int i = 0; i < iRemainder1; ++i) {
                    if (swipeController.blueManager == null) {
                        LogUtil.error("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                        return;
                    }
                    swipeController.response = swipeController.blueManager.readSignature(i * 200, 200);
                    if (!"0000".equals(swipeController.response.get("0000"))) {
                        swipeController.listener.onError(1001);
                        return;
                    }

                    sData = sData + swipeController.response.get("01");
                }

                if (iRemainder2 > 0) {
                    if (swipeController.blueManager == null) {
                        LogUtil.error("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                        return;
                    }
                    swipeController.response = swipeController.blueManager.readSignature(iRemainder1 * 200, iRemainder2);
                    if (!"0000".equals(swipeController.response.get("0000"))) {
                        swipeController.listener.onError(1001);
                        return;
                    }

                    sData = sData + swipeController.response.get("01");
                }
                if (sData.length() > 0) {
                    swipeController.listener.onSignatureData(sData);
                } else {
                    LogUtil.error("CAFSwipeController", "dealGetESignatureLength... error,signatureData::" + sData);
                    swipeController.listener.onError(1001);
                }
            } else {
                swipeController.listener.onError(4001);
            }
        }
    }

    final Map<String, String> buildPbocTransData(Map<String, String> map) {
        LogUtil.debug("CAFSwipeController", "dealPBOCTransTLV...");

        final Map<String, String> pbocTransData = new HashMap<>(); // 存储PBOC交易数据
        int value = -1;

        final String resultCode = map.get("0000");
        if ("0001".equals(resultCode)) {
            listener.onError(1001);
            return null;
        }
        if ("0002".equals(resultCode)) {
            return null;
        }
        if ("0003".equals(resultCode)) {
            listener.onError(2006);
            return null;
        }
        // 处理走EMV刷卡的返回值.
        final String emvResult = map.get("DF75");
        if (emvResult != null) {
            try {
                value = Integer.parseInt(emvResult);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
            if (value == 9000) { // 走EMV流程交易
                pbocTransData.put("ICDATA", map.get("55"));
                pbocTransData.put("NEEDPIN", "00");
            } else if (value == 9099 || value == 0) { // 走EMV流程交易
                pbocTransData.put("ICDATA", map.get("55"));
                pbocTransData.put("NEEDPIN", "01");
            } else {
                // 走EMV流程失败
                listener.onError(value);
                return null;
            }

            // 得到磁条卡数据
            final String track2 = map.get("57");
            if (track2 == null) {
                listener.onError(2002);
                return null;
            }

            pbocTransData.put("TRACK2LENGTH", String.valueOf(track2.length()));
            pbocTransData.put("TRACK2", track2);

            // 得到卡号
            final String rawCardNumber = map.get("5A");
            if (rawCardNumber != null) {
                cardNumber = rawCardNumber.replaceAll("F", "");
                if ("".equals(cardNumber)) { // 卡号异常，卡号不能为空
                    listener.onError(1002);
                    return null;
                }
                pbocTransData.put("CARDNUMBER", cardNumber);
            }

            // 得到卡序列号
            final String cardSequenceNumber = map.get("5F34");
            if (cardSequenceNumber == null || "".equals(cardSequenceNumber)) {
                pbocTransData.put("CRDSQN", "00");
            } else {
                pbocTransData.put("CRDSQN", cardSequenceNumber);
            }

            // 得到卡有效期
            final String expiryDate = map.get("5F24");
            if (expiryDate == null || "".equals(expiryDate)) {
                pbocTransData.put("EXPIRED", "00");
            } else {
                pbocTransData.put("EXPIRED", expiryDate);
            }
        }

        return pbocTransData;
    }

    public final void setSwiperParameters(Object obj) {
        LogUtil.debug("CAFSwipeController", "enter setSwiperParameters ......");
        this.mode = 1;
        this.transType = Integer.parseInt(String.valueOf(obj));
    }

    public final void startTransaction(String amount, long timeout) {
        LogUtil.debug("CAFSwipeController", "enter startPos ......");
        logDeviceState();

        if (!this.connected) {
            this.listener.onNotConnected();
            return;
        }

        if (this.communicating) {
            this.listener.onError(1008);
            return;
        }

        if (amount == null || "".equals(amount)) {
            amount = "0.00";
        }

        this.amount = amount;
        this.communicating = true;

        this.listener.onSwipeStarted();

        new Thread(new StartTask(this, timeout)).start();
    }

}
