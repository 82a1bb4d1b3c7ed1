package com.selvedex.restoration.service.common;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * Provides an abstraction around services to make simple background tasks
 * easy to execute.
 */
public abstract class ServiceAction<S extends IntentService> extends BroadcastReceiver
{
    /**
     * A listener that will be called when the {@link ServiceAction} has completed.
     */
    public interface OnActionResultReceiver
    {
        void onActionResult(ServiceAction action, Bundle data);
    }
    private OnActionResultReceiver mReceiver;

    /**
     * Rebuilds an action from an Intent whose action string is the action's class name, as set by
     * getIntent. Returns null when the class cannot be found or constructed, so callers must check
     * the result.
     */
    @Nullable
    public static ServiceAction instantiate(Intent intent)
    {
        ServiceAction action = null;
        String className = intent.getAction();
        try
        {
            // The class is looked up by name, so renaming or moving an action class changes the
            // action string and breaks delivery of already queued intents.
            Class<?> actionClass = Class.forName(className);
            action = (ServiceAction) actionClass.newInstance();
            if (action != null)
            {
                Bundle args = intent.getExtras();
                // Extras come from saveState; restoreState runs here, before execute is called.
                action.restoreState(args);
            }
        }
        catch (InstantiationException e)
        {
            Log.e("ServiceAction", "ServiceAction requires a zero-argument constructor.", e);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("ServiceAction", "ServiceAction not found.", e);
        }
        catch (IllegalAccessException e)
        {
            Log.e("ServiceAction", "Unable to instantiate ServiceAction.", e);
        }

        return action;
    }

    /**
     * The action object itself is the receiver, and it only hears broadcasts whose action is its
     * own class name. Calling this again replaces the listener.
     */
    public void registerReceiver(Context context, OnActionResultReceiver receiver)
    {
        mReceiver = receiver;
        IntentFilter filter = new IntentFilter(getIntentAction());
        getBroadcastManager(context).registerReceiver(this, filter);
    }

    /**
     * Clears the listener after unregistering, so any late onReceive call is ignored by the null
     * check.
     */
    public void unregisterReceiver(Context context)
    {
        getBroadcastManager(context).unregisterReceiver(this);
        mReceiver = null;
    }

    /**
     * The canonical class name ties together the start Intent, the result broadcast and the
     * receiver filter. Every subclass therefore gets its own channel.
     */
    private String getIntentAction()
    {
        return getClass().getCanonicalName();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Delivery needs both a matching action and a live listener. Results that arrive while
        // unregistered are dropped.
        if (intent.getAction().equals(getIntentAction()) && mReceiver != null)
        {
            mReceiver.onActionResult(this, intent.getExtras());
        }
    }

    /**
     * Stores any parameters that the {@link ServiceAction} needs to run. This is called
     * by {@link #getIntent(Context, Class)} while building the {@link Intent} that
     * starts the {@link IntentService}.
     * <p/>
     * {@link #restoreState(Bundle)} is called, prior to {@link #execute(IntentService)}
     * being called and should unpack the data that was placed into the {@link Bundle}.
     *
     * @return  A {@link Bundle}, populated with key/value pairs, that contains all
     *          data that the {@link ServiceAction} will need in order to perform
     *          its action.
     */
    protected Bundle saveState()
    {
        return new Bundle();
    }

    /**
     * Restores the state of a {@link ServiceAction} from a {@link Bundle}, containing
     * the data that was built up by {@link #saveState()}.
     *
     * @param bundle    The bundle containing the state
     */
    protected void restoreState(Bundle bundle)
    {
    }

    /**
     * Broadcasts the result of running the {@link ServiceAction} via the
     * {@link LocalBroadcastManager}.
     * <p/>
     * The {@code bundle} parameter contains the results of running the service
     * and will be delivered to {@link OnActionResultReceiver#onActionResult(ServiceAction, Bundle)}
     *
     * @param context   The {@link Context} that can be used to access the
     *                  {@link LocalBroadcastManager}.
     * @param bundle    The data that should be passed to the {@link OnActionResultReceiver}
     *                  instance (never {@code null}).
     */
    public void broadcastResult(Context context, Bundle bundle)
    {
        // No target component is set; the local broadcast reaches whatever receivers are
        // registered for this action.
        Intent intent = new Intent();
        intent.setAction(getIntentAction());
        intent.putExtras(bundle);
        getBroadcastManager(context).sendBroadcast(intent);
    }

    /**
     * Gets the {@link LocalBroadcastManager} for the application
     *
     * @param context   The Android context
     * @return  The {@link LocalBroadcastManager} instance
     */
    protected LocalBroadcastManager getBroadcastManager(Context context)
    {
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * Starts the service using the specified application {@link Context}.
     *
     * @param context           The {@link Context} to use in order to start
     *                          the service.
     * @param serviceClass      The {@link IntentService} class being called
     *                          (never {@code null}).
     */
    public void startService(Context context, Class<S> serviceClass)
    {
        Intent intent = getIntent(context, serviceClass);
        context.startService(intent);
    }

    @NonNull
    public Intent getIntent(Context context, Class<S> serviceClass)
    {
        // The same action string doubles as the class name read back by instantiate on the service
        // side.
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(getIntentAction());
        Bundle data = saveState();
        intent.putExtras(data);
        return intent;
    }

    /**
     * Executes the {@link ServiceAction}.
     *
     * @param service       The {@link IntentService} running this action.
     * @return  {@code true} if the action executed successfully, {@code false} otherwise.
     */
    public abstract boolean execute(S service);
}
