/*
 * Keeps named configurations for GenericNodeRealizer, each a RealizerConfig with one slot per
 * interface key, filled from a class-keyed map. register stores a config by name, and lookup reads
 * one slot back. apply points a realizer at a registered config, after which realize runs its
 * initializer, notifies the realizer and repaints. assign uses a config built on the spot.
 */
package app.graph.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import v.B.t.tq;

public final class RealizerConfigRegistry {
  private final RealizerConfig defaultConfig;
  
  Map configs;
  
  /**
   * Read-only live view of the keys of configs, so names added by register or dropped by remove
   * show up without rebuilding it.
   */
  Set configNames;
  
  /**
   * A fresh mutable map; register and assign expect it to map interface classes to
   * implementations.
   */
  public Map createMap() { return new HashMap(); }
  
  public void register(String name, Map renderers) {
    RealizerConfig config = createConfig(name, renderers);
    // Reusing a name replaces the stored config. Realizers holding the old object keep it until
    // apply is called again, which then sees a different instance and re-realizes.
    this.configs.put(name, config);
  }
  
  // Returns the implementation stored for the given interface in the named configuration.
  public Object lookup(String configName, Class rendererClass) {
    RealizerConfig config = (RealizerConfig)this.configs.get(configName);
    // An unknown name gives null here, while getConfig throws.
    if (config == null)
      return null; 
    if (rendererClass == tU.class)
      return config.tuImpl; 
    if (rendererClass == qW.class)
      return config.qwImpl; 
    if (rendererClass == Dq.class)
      return config.dqImpl; 
    if (rendererClass == qS.class)
      return config.qsImpl; 
    if (rendererClass == MD.class)
      return config.mdImpl; 
    if (rendererClass == vL.class)
      return config.vlImpl; 
    if (rendererClass == X.class)
      return config.xImpl; 
    if (rendererClass == f.class)
      return config.fImpl; 
    if (rendererClass == ik.class)
      return config.ikImpl; 
    if (rendererClass == qV.class)
      return config.qvImpl; 
    if (rendererClass == Sh.class)
      return config.shImpl; 
    if (rendererClass == tq.class)
      return config.tqImpl; 
    if (rendererClass == az.class)
      return config.azImpl; 
    // The Initializer implementation is stored as the initializer, which realize runs on every
    // configuration change.
    if (rendererClass == Initializer.class)
      return config.initializer; 
    if (rendererClass == pe.class)
      return config.peImpl; 
    if (rendererClass == aH.class)
      return config.ahImpl; 
    if (rendererClass == aM.class)
      return config.amImpl; 
    // Classes outside these keys also give null.
    return null;
  }
  
  RealizerConfig getDefaultConfig() { return this.defaultConfig; }
  
  RealizerConfig getConfig(String configName) {
    RealizerConfig config = (RealizerConfig)this.configs.get(configName);
    if (config == null)
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configName + "\""); 
    return config;
  }
  
  public void apply(GenericNodeRealizer nr, String configName) {
    RealizerConfig config = getConfig(configName);
    // This is an identity check: applying the config a realizer already has does nothing, so its
    // initializer is not run again.
    if (nr.config != config) {
      nr.config = config;
      realize(nr);
    } 
  }
  
  public Set getConfigNames() { return this.configNames; }
  
  public void remove(String configName) { this.configs.remove(configName); }
  
  static void realize(GenericNodeRealizer nr) {
    Initializer initializer = nr.config.initializer;
    if (initializer != null)
      initializer.initialize(nr); 
    nr.configChanged();
    nr.repaint();
  }
  
  static void assign(GenericNodeRealizer nr, String configName, Map renderers) {
    // The config is not stored, so lookup and apply cannot find it by name.
    nr.config = createConfig(configName, renderers);
    realize(nr);
  }
  
  /**
   * A key missing from the map leaves its slot null, and entries under other classes are ignored.
   * A value of the wrong type fails with ClassCastException.
   */
  private static RealizerConfig createConfig(String configName, Map renderers) {
    RealizerConfig config = new RealizerConfig(configName);
    config.tuImpl = (tU)renderers.get(tU.class);
    config.qwImpl = (qW)renderers.get(qW.class);
    config.dqImpl = (Dq)renderers.get(Dq.class);
    config.qsImpl = (qS)renderers.get(qS.class);
    config.mdImpl = (MD)renderers.get(MD.class);
    config.vlImpl = (vL)renderers.get(vL.class);
    config.xImpl = (X)renderers.get(X.class);
    config.fImpl = (f)renderers.get(f.class);
    config.ikImpl = (ik)renderers.get(ik.class);
    config.qvImpl = (qV)renderers.get(qV.class);
    config.shImpl = (Sh)renderers.get(Sh.class);
    config.tqImpl = (tq)renderers.get(tq.class);
    config.azImpl = (az)renderers.get(az.class);
    config.initializer = (Initializer)renderers.get(Initializer.class);
    config.peImpl = (pe)renderers.get(pe.class);
    config.ahImpl = (aH)renderers.get(aH.class);
    config.amImpl = (aM)renderers.get(aM.class);
    return config;
  }
  
  RealizerConfigRegistry() {
    // The default config has no implementations and is not put into configs.
    this.defaultConfig = new RealizerConfig("DEFAULT");
    this.configs = new HashMap();
    this.configNames = Collections.unmodifiableSet(this.configs.keySet());
  }
}
