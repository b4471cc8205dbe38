/*
 * Keeps a registry that maps configuration names to NodePortConfig objects, each built by
 * addConfig from a map keyed by seven port interface classes. Callers fill a map from newConfigMap
 * with implementations under those class keys, register it by name, then attach it to a LabelNode
 * with applyConfig or read single parts back with getConfigValue. The name set and the default
 * configuration are created once in the constructor and kept for the registry's lifetime.
 */
package app.graph.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named node port configurations.
 */
public final class NodePortConfigs {
    
    final Map configs;
    final Set configNames;
    final NodePortConfig defaultConfig;
    

    NodePortConfigs(){
        this.configs = new HashMap();
        // Wraps the live key set, so names added or removed later show up here; callers can read
        // the set but not change it.
        this.configNames = Collections.unmodifiableSet( configs.keySet() );
        this.defaultConfig = new NodePortConfig("DEFAULT");
    }

    
    /**
     * @see NodePortConfigs#addConfig(String, Map)
     */
    public Map newConfigMap(){
        return new HashMap();
    }
    
    /**
     * Adds or replaces a new configuration.
     */
    public void addConfig( String configName, Map cfgMap ){
        NodePortConfig cfg = new NodePortConfig( configName );
        // Each part is looked up by its interface's Class object; a key the map lacks leaves that
        // part null, and a value of the wrong type throws ClassCastException.
        cfg.painter = (PortPainter)cfgMap.get(PortPainter.class);
        cfg.containsTest = (PortContainsTest)cfgMap.get(PortContainsTest.class);
        cfg.intersectionTest = (PortIntersectionTest)cfgMap.get(PortIntersectionTest.class);
        cfg.boundsProvider = (PortBoundsProvider)cfgMap.get(PortBoundsProvider.class);
        cfg.hotSpotTest = (PortHotSpotTest)cfgMap.get(PortHotSpotTest.class);
        cfg.realizerSelector = (RealizerSelector)cfgMap.get(RealizerSelector.class);
        cfg.selectionHandler = (PortSelectionHandler)cfgMap.get(PortSelectionHandler.class);
        // Replaces any configuration already stored under this name; label nodes that already hold
        // the old object keep it.
        configs.put( configName, cfg );
    }
    
    /**
     * Removes a given configuration.
     *
     */
    public void removeConfig( String configName ){
        configs.remove(configName);
    }
    
    /**
     * Gets the configuration names.
     * 
     * @return An unmodifiable set containing all the available configuration names.
     */
    public Set getConfigNames(){
        return configNames;
    }
    
    /**
     * Applies a configuration to a label node
     *
     */
    public void applyConfig( LabelNode ln, String name ){
        final NodePortConfig cfg = (NodePortConfig)configs.get(name);
        if( cfg == null ){
            throw new IllegalArgumentException("NodePort configuration does not exist: \"" + name + "\"" );
        }
        if( ln.configuration != cfg ){
            ln.configuration = cfg;
        }
    }
    
    /**
     * Gets a configuration for a given interface.
     */
    public Object getConfigValue( String configName, Class type ){
        NodePortConfig cfg = (NodePortConfig)configs.get(configName);
        if( cfg == null ){
            return null;
        }
        // Types are matched by identity, so a subclass or any other class falls through to null.
        if( type == PortPainter.class ){
            return cfg.painter;
        }
        if( type == PortContainsTest.class ){
            return cfg.containsTest;
        }
        if( type == PortIntersectionTest.class ){
            return cfg.intersectionTest;
        }
        if( type == PortBoundsProvider.class ){
            return cfg.boundsProvider;
        }
        if( type == PortHotSpotTest.class ){
            return cfg.hotSpotTest;
        }
        if( type == RealizerSelector.class ){
            return cfg.realizerSelector;
        }
        if( type == PortSelectionHandler.class ){
            return cfg.selectionHandler;
        }
        return null;
    }

    /*
     * Gets the default configuration.
     */
    NodePortConfig getDefaultConfig(){
        return defaultConfig;
    }
}
