// Stand-in for the fitness mirror device, for tests and the start command. start() registers it as a
// BLE peer with the FastBle stand-in (scans find it as "Mirror-0001") and opens its TCP server on
// 127.0.0.1 at a free port (getIp/getPort, also reported over BLE as net_info).
// BLE (one UTF-8 JSON message per write / notification):
//   {"action":"to_mirror_wifi_info"} -> {"action":"to_app_network_status","data":{"is_connect":1|0,
//        "net_info":{"wifi_name","ip","port"}}}   (net_info only while on a Wi-Fi)
//   {"action":"to_mirror_wifi_config","data":{"wifi_name","password"}} -> to_app_init_step notifications
//        {"step":1}, {"step":2}, then {"step":4,"net_info":{...}} (joins that Wi-Fi), or {"step":3} when
//        setWifiConfigFails(true) or no or an empty wifi_name came.
// Socket (frames of 4-byte big-endian length + UTF-8 body, as SocketCommunicationService):
//   on accept it sends to_app_send_user_login_status with the user logged in on the mirror (if any);
//   "pulse" -> "service pulse"; every other frame is a JSON command {"action","user_id","data"} that is
//   recorded; to_mirror_device_info -> to_app_mirror_device_info {device_info, wifi_info}.
//   Tests make it send any to_app_* action (sendScanQr, sendExitCourse, sendPaymentResult, ...).
package com.zalsafen.mirror.standin;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MirrorStandIn implements BleManager.Peer {
    private static final Gson GSON = new Gson();

    private final String name;
    private final String mac;
    private final List<JsonObject> bleMessages = new CopyOnWriteArrayList<>();
    private final List<JsonObject> commands = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final AtomicInteger pulses = new AtomicInteger();
    private ServerSocket server;
    private volatile String wifiName = "MirrorWifi";
    private volatile boolean wifiConfigFails;
    private volatile Integer userId;

    public MirrorStandIn() {
        this("Mirror-0001", "A4:C1:38:00:00:01");
    }

    public MirrorStandIn(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public MirrorStandIn start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    clients.add(client);
                    Thread reader = new Thread(() -> serve(client), "mirror-client");
                    reader.setDaemon(true);
                    reader.start();
                }
            } catch (IOException closed) {
                // stop() closed the server
            }
        }, "mirror-accept");
        accept.setDaemon(true);
        accept.start();
        BleManager.getInstance().addPeer(this);
        return this;
    }

    public void stop() throws IOException {
        BleManager.getInstance().removePeer(this);
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    // ---- state the tests set or read ----

    public String getIp() {
        return "127.0.0.1";
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The Wi-Fi the mirror is on; null: on none. */
    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiConfigFails(boolean fails) {
        wifiConfigFails = fails;
    }

    /** The user logged in on the mirror, reported to every app that connects; null: nobody. */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /** Every BLE message the app wrote, in order. */
    public List<JsonObject> getBleMessages() {
        return new ArrayList<>(bleMessages);
    }

    /** Every socket command the app sent (pulses excluded), in order. */
    public List<JsonObject> getCommands() {
        return new ArrayList<>(commands);
    }

    public int getPulseCount() {
        return pulses.get();
    }

    public int getClientCount() {
        int open = 0;
        for (Socket client : clients) {
            open += client.isClosed() ? 0 : 1;
        }
        return open;
    }

    /** Waits up to timeoutMillis for a socket command with this action; null if none came. */
    public JsonObject awaitCommand(String action, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (JsonObject command : commands) {
                if (action.equals(command.get("action").getAsString())) {
                    return command;
                }
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            Thread.sleep(20);
        }
    }

    /** Waits up to timeoutMillis until an app has connected to the socket. */
    public boolean awaitClient(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (getClientCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return getClientCount() > 0;
    }

    // ---- BLE ----

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public void onWrite(byte[] data, BleManager.Notifier notifier) {
        JsonObject message = GSON.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
        bleMessages.add(message);
        String action = message.get("action").getAsString();
        if ("to_mirror_wifi_info".equals(action)) {
            JsonObject status = new JsonObject();
            status.addProperty("is_connect", wifiName != null ? 1 : 0);
            if (wifiName != null) {
                status.add("net_info", netInfo());
            }
            notifier.send(message("to_app_network_status", null, status));
        } else if ("to_mirror_wifi_config".equals(action)) {
            notifier.send(message("to_app_init_step", null, step(1)));
            notifier.send(message("to_app_init_step", null, step(2)));
            JsonElement ssid = message.getAsJsonObject("data").get("wifi_name");
            if (wifiConfigFails || ssid == null || ssid.isJsonNull() || ssid.getAsString().isEmpty()) {
                notifier.send(message("to_app_init_step", null, step(3)));
            } else {
                wifiName = ssid.getAsString();
                JsonObject joined = step(4);
                joined.add("net_info", netInfo());
                notifier.send(message("to_app_init_step", null, joined));
            }
        }
    }

    private JsonObject netInfo() {
        JsonObject netInfo = new JsonObject();
        netInfo.addProperty("wifi_name", wifiName);
        netInfo.addProperty("ip", getIp());
        netInfo.addProperty("port", getPort());
        return netInfo;
    }

    private static JsonObject step(int step) {
        JsonObject bean = new JsonObject();
        bean.addProperty("step", step);
        return bean;
    }

    // ---- socket ----

    private void serve(Socket client) {
        try {
            send(client, message("to_app_send_user_login_status", userId, null));
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8);
                if ("pulse".equals(text)) {
                    pulses.incrementAndGet();
                    send(client, "service pulse".getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                JsonObject command = GSON.fromJson(text, JsonObject.class);
                commands.add(command);
                if ("to_mirror_device_info".equals(command.get("action").getAsString())) {
                    send(client, message("to_app_mirror_device_info", userId, deviceInfo()));
                }
            }
        } catch (IOException closed) {
            clients.remove(client);
        }
    }

    private JsonObject deviceInfo() {
        JsonObject device = new JsonObject();
        device.addProperty("name", name);
        device.addProperty("sn", "SN" + mac.replace(":", ""));
        device.addProperty("os_version", "1.0.0");
        JsonObject wifi = new JsonObject();
        wifi.addProperty("name", wifiName);
        wifi.addProperty("frequency", "2.4GHz");
        wifi.addProperty("signal_level", "-50dBm");
        wifi.addProperty("speed", "72Mbps");
        wifi.addProperty("ip", getIp());
        wifi.addProperty("sub_net", "255.0.0.0");
        wifi.addProperty("router", getIp());
        wifi.addProperty("mac", mac);
        JsonObject info = new JsonObject();
        info.add("device_info", device);
        info.add("wifi_info", wifi);
        return info;
    }

    /** Sends {"action":action,"user_id":userId,"data":data} to every connected app. */
    public void send(String action, Integer userId, JsonObject data) {
        for (Socket client : clients) {
            try {
                send(client, message(action, userId, data));
            } catch (IOException e) {
                clients.remove(client);
            }
        }
    }

    public void sendScanQr() {
        send("to_app_scan_qr", userId, null);
    }

    public void sendUserLogin(String qrcode) {
        JsonObject data = new JsonObject();
        data.addProperty("qrcode", qrcode);
        send("to_app_user_login", userId, data);
    }

    public void sendUserLoginStatus() {
        send("to_app_send_user_login_status", userId, null);
    }

    public void sendExitCourse(int id, int isComplete, int joinId) {
        send("to_app_exit_course_detail", userId, exit(id, isComplete, "join_id", joinId));
    }

    public void sendExitLive(int id, int isComplete, int joinId) {
        send("to_app_exit_live_detail", userId, exit(id, isComplete, "join_id", joinId));
    }

    public void sendExitEvaluation(int id, int isComplete, int evaluationLogId) {
        send("to_app_exit_evaluation_detail", userId, exit(id, isComplete, "evaluation_log_id", evaluationLogId));
    }

    public void sendPaymentResult(int payStatus) {
        JsonObject data = new JsonObject();
        data.addProperty("pay_status", payStatus);
        send("to_app_payment_result", userId, data);
    }

    public void sendCreatePlanSuccess() {
        send("to_app_create_plan_success", userId, null);
    }

    private static JsonObject exit(int id, int isComplete, String joinKey, int joinId) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("is_complete", isComplete);
        data.addProperty(joinKey, joinId);
        return data;
    }

    private static byte[] message(String action, Integer userId, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("action", action);
        if (userId != null) {
            message.addProperty("user_id", userId);
        }
        if (data != null) {
            message.add("data", data);
        }
        return message.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(Socket client, byte[] body) throws IOException {
        synchronized (client) {
            OutputStream out = client.getOutputStream();
            out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
            out.flush();
        }
    }
}
