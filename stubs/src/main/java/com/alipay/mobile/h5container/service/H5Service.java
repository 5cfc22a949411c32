// Stand-in for the mPaaS H5 service (not served): the session stack, plugin registry, app infos and providers of the container.
package com.alipay.mobile.h5container.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5Service {
    private static final H5Service INSTANCE = new H5Service();

    private final List<H5Session> sessions = new ArrayList<>();
    private final List<String[]> plugins = new ArrayList<>();
    /** Plugin instances by owner (page, session or this service, after the plugin's scope) and class name. */
    private final Map<Object, Map<String, Object[]>> instances = new HashMap<>();
    private final Map<String, AppInfo> apps = new HashMap<>();
    private H5UaProvider uaProvider;
    private H5ViewProvider viewProvider;
    private int nextSessionId;
    private boolean watching;

    public static H5Service getInstance() {
        return INSTANCE;
    }

    /** The open sessions, oldest first; a live view (exitSession removes from it). */
    public List<H5Session> getSessions() {
        return Collections.unmodifiableList(sessions);
    }

    public synchronized H5Session getTopSession() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    public H5Page getTopH5Page() {
        H5Session top = getTopSession();
        return top != null ? top.getTopPage() : null;
    }

    public synchronized H5Session getSessionByAppId(String appId) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (appId != null && appId.equals(sessions.get(i).getAppId())) return sessions.get(i);
        }
        return null;
    }

    /** Stand-in: opens a page in a new session on top of the stack; its sessions end when the activity is destroyed. */
    public H5Page openPage(Activity activity, String appId, String url, Bundle params, boolean ownsActivity) {
        watch(activity.getApplication());
        H5Session session;
        synchronized (this) {
            session = new H5Session(String.valueOf(++nextSessionId), appId, ownsActivity);
        }
        H5Page page = new H5Page(activity, session, params, url);
        session.getPages().add(page);
        synchronized (this) {
            sessions.add(session);
        }
        return page;
    }

    public synchronized void removeSession(H5Session session) {
        sessions.remove(session);
        instances.remove(session);
        for (H5Page page : session.getPages()) instances.remove(page);
    }

    /** Stand-in: scope "page" makes a plugin per page, "session" per session, any other one for all; a class registered again replaces its entry. */
    public synchronized void registerPlugin(String className, String scope) {
        plugins.removeIf(p -> p[0].equals(className));
        plugins.add(new String[]{className, scope});
    }

    /** Stand-in: the plugins (made and prepared on first use) whose filter takes the action. */
    public synchronized List<H5SimplePlugin> pluginsFor(H5Page page, String action) {
        List<H5SimplePlugin> found = new ArrayList<>();
        for (String[] plugin : plugins) {
            Object owner = "page".equals(plugin[1]) ? page : "session".equals(plugin[1]) ? page.getSession() : this;
            Map<String, Object[]> owned = instances.computeIfAbsent(owner, k -> new HashMap<>());
            Object[] entry = owned.get(plugin[0]);
            if (entry == null) {
                H5SimplePlugin instance;
                try {
                    instance = (H5SimplePlugin) Class.forName(plugin[0]).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make plugin " + plugin[0], e);
                }
                H5EventFilter filter = new H5EventFilter();
                instance.onPrepare(filter);
                entry = new Object[]{instance, filter};
                owned.put(plugin[0], entry);
            }
            if (((H5EventFilter) entry[1]).getEventsList().contains(action)) found.add((H5SimplePlugin) entry[0]);
        }
        return found;
    }

    public synchronized void putAppInfo(AppInfo info) {
        apps.put(info.appId, info);
    }

    public synchronized AppInfo getAppInfo(String appId) {
        return apps.get(appId);
    }

    public H5UaProvider getUaProvider() {
        return uaProvider;
    }

    public void setUaProvider(H5UaProvider uaProvider) {
        this.uaProvider = uaProvider;
    }

    public H5ViewProvider getViewProvider() {
        return viewProvider;
    }

    public void setViewProvider(H5ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    private synchronized void watch(Application app) {
        if (watching) return;
        watching = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                List<H5Session> ended = new ArrayList<>();
                synchronized (H5Service.this) {
                    for (H5Session s : sessions) {
                        H5Page top = s.getTopPage();
                        if (top != null && top.getActivity() == activity) ended.add(s);
                    }
                }
                for (H5Session s : ended) {
                    removeSession(s);
                    for (H5Page page : s.getPages()) page.destroy();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
