package zaltenex.com.mobileclass.utils;

import com.zaltenex.im.Network;

import java.util.Observable;

/**
 * App-wide network change notifier. ConnectionChangeReceiver reports each change of network type;
 * observers receive the new Network.Type as the update argument.
 */
public class NetObserver extends Observable {

    private static final NetObserver INSTANCE = new NetObserver();

    private NetObserver() {
    }

    public static NetObserver getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Network.Type type) {
        setChanged();
        notifyObservers(type);
    }
}
