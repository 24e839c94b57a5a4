/* Stand-in for the traffic control service, the host of the analytics library (cn.dradaria.analytic) that an app of
   another package (cn.dradaria.trafficcontrol) serves: not part of this project; it keeps every call it receives and
   answers the white sheet from the packages put on it, with a traffic id that it makes once per package. */
package cn.dradaria.trafficcontrol.stub;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.dradaria.trafficcontrol.interfaces.IDataTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrafficControlService extends Service {
    public static final String PACKAGE = "cn.dradaria.trafficcontrol";
    public static final String ACTION = "cn.dradaria.trafficcontrol.service.TrafficControlService";

    /** The packages that the white sheet lists. */
    public final List<String> whiteSheet = new CopyOnWriteArrayList<>();
    /** Each call received, in order: its name ("fetchWhiteSheet", "sendData") and what it carried. */
    public final List<Map.Entry<String, Bundle>> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> trafficIds = new ConcurrentHashMap<>();

    private final IDataTransfer.Stub binder = new IDataTransfer.Stub() {
        @Override
        public void sendData(Bundle data) {
            received.add(Map.entry("sendData", data));
        }

        @Override
        public Bundle fetchWhiteSheet(Bundle request) {
            received.add(Map.entry("fetchWhiteSheet", request));
            Bundle reply = new Bundle();
            reply.putStringArrayList("responseFetchWhiteSheet", new ArrayList<>(whiteSheet));
            reply.putString("responseTrafficUUID",
                    trafficIds.computeIfAbsent(String.valueOf(request.getString("packageName")), p -> UUID.randomUUID().toString()));
            return reply;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
