/*
 * Keeps named component configurations and applies them to elements. register builds a
 * ComponentConfig from a map keyed by component class, and refuses the map if either the path
 * calculator or the bend handler is absent. lookup reads one component back by name and exact
 * class. applyConfig attaches a registered config to an element and then refreshes it.
 */
package app.graph.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry
{
    /**
     * Maps a name to its ComponentConfig. Registering an existing name replaces the earlier entry.
     */
    Map configs;
    /**
     * Unmodifiable live view of the map's keys, so register and remove show up in getNames without
     * rebuilding the set.
     */
    Set configNames;

    /**
     * This config is not put in the configs map, so neither lookup nor applyConfig can reach it by
     * name.
     */
    private final ComponentConfig defaultConfig = new ComponentConfig("DEFAULT");

    RouterRegistry() {
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Returns a fresh mutable map holding only the two components that register requires, so a
     * caller can add entries and pass it straight to register.
     */
    public Map createDefaultMaps() {
        final Map result = new HashMap();
        result.put(BendHandler.class, new DefaultBendHandler());
        result.put(PathCalculator.class, new DefaultPathCalculator());
        return result;
    }

    public void register(String name, Map configMap) {
        // Keys that are absent leave their field null. A value of the wrong type fails at its cast
        // with a ClassCastException.
        ComponentConfig config = new ComponentConfig(name);
        config.mhComponent = (MH)configMap.get(MH.class);
        config.srComponent = (sr)configMap.get(sr.class);
        config.mvComponent = (MV)configMap.get(MV.class);
        config.yComponent = (y)configMap.get(y.class);
        config.pjComponent = (pj)configMap.get(pj.class);
        config.pathCalculator = (PathCalculator)configMap.get(PathCalculator.class);
        config.sComponent = (S)configMap.get(S.class);
        config.aeComponent = (ae)configMap.get(ae.class);
        config.ibComponent = (ib)configMap.get(ib.class);
        config.swComponent = (sW)configMap.get(sW.class);
        config.bendHandler = (BendHandler)configMap.get(BendHandler.class);
        config.qpComponent = (qP)configMap.get(qP.class);
        config.p2Component = (p2)configMap.get(p2.class);
        config.m1Component = (M1)configMap.get(M1.class);
        config.sxComponent = (Sx)configMap.get(Sx.class);
        config.byComponent = (By)configMap.get(By.class);
        // Both checks run before the put, so a rejected map leaves the registry unchanged.
        if (config.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if (config.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        configs.put(name, config);
    }

    public Object lookup(String name, Class componentType) {
        // Keys are compared by Class identity, so a subclass or supertype key finds nothing. A
        // null result cannot tell an unknown name apart from a component that was never set.
        ComponentConfig config = (ComponentConfig)configs.get(name);
        if (config != null) {
            if (componentType == MH.class)
                return config.mhComponent;
            if (componentType == sr.class)
                return config.srComponent;
            if (componentType == MV.class)
                return config.mvComponent;
            if (componentType == y.class)
                return config.yComponent;
            if (componentType == pj.class)
                return config.pjComponent;
            if (componentType == PathCalculator.class)
                return config.pathCalculator;
            if (componentType == S.class)
                return config.sComponent;
            if (componentType == ae.class)
                return config.aeComponent;
            if (componentType == ib.class)
                return config.ibComponent;
            if (componentType == sW.class)
                return config.swComponent;
            if (componentType == BendHandler.class)
                return config.bendHandler;
            if (componentType == qP.class)
                return config.qpComponent;
            if (componentType == p2.class)
                return config.p2Component;
            if (componentType == M1.class)
                return config.m1Component;
            if (componentType == Sx.class)
                return config.sxComponent;
            if (componentType == By.class)
                return config.byComponent;
        }
        return null;
    }

    ComponentConfig getDefaultConfig() {
        return defaultConfig;
    }

    public void applyConfig(ConfiguredElement element, String routerName) {
        boolean flowFlag = Bounds.flowFlag;
        ComponentConfig config = (ComponentConfig)configs.get(routerName);
        // An unregistered name throws before the element is touched.
        if (config == null)
            throw new IllegalArgumentException();
        // Nothing happens when the element already uses this config, so reapplying it does not
        // refresh again.
        if (ConfiguredElement.getConfig(element) != config) {
            ConfiguredElement.setConfig(element, config);
            // The m1 component runs on the element before refresh, so refresh sees whatever it
            // applied.
            if (ConfiguredElement.getConfig(element).m1Component != null)
                ConfiguredElement.getConfig(element).m1Component.apply(element);
            element.refresh();
            if (flowFlag)
                throw new IllegalArgumentException();
        }
    }

    public Set getNames() {
        return configNames;
    }

    /**
     * The element keeps its config object after removal. An unknown name is ignored.
     */
    public void remove(String name) {
        configs.remove(name);
    }
}
