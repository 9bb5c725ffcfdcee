/*
 * Resolves a config value by key from three maps searched in a fixed priority order; the
 * constructor creates all three empty.
 */
package com.cysano.common.util;

import java.util.HashMap;
import java.util.Map;

class ConfigManager {
   private Map commonConfigMap;//通用配置
   private Map targetConfigMap;//当前包配置
   private Map configMap;


   public ConfigManager() {
       this.commonConfigMap = new HashMap();
       this.targetConfigMap = new HashMap();
       this.configMap = new HashMap();
   }

    /**
     * configMap wins over targetConfigMap, which wins over commonConfigMap; a key mapped to null
     * also falls through to the next map.
     */
    public Object configValueForKey(String key) {
        Object value = this.configMap.get(key);
        if (value == null) {
            value = this.targetConfigMap.get(key);
        }

        if (value == null) {
            value = this.commonConfigMap.get(key);
        }

        return value;
   }
}
