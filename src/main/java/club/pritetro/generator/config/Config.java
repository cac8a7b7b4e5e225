/*
 * Holds generator options with defaults: table prefix "t_", the table-initial prefix flag on,
 * audit and id columns ignored, and columnMapping.json as the mapping file. The defaults apply
 * through both the builder and the no-arg constructor. tables and ext have no default and stay
 * null until set.
 */
package club.pritetro.generator.config;

import java.io.Serializable;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 生成器的配置信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Config implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 表前缀
     */
    @Builder.Default
    String tablePrefix = defaultTablePrefix();
    @Builder.Default
    boolean useTableNameInitialAsPrefix = defaultUseTableNameInitialAsPrefix();
    @Builder.Default
    private List<String> ignoreColumns = defaultIgnoreColumns();
    private List<String> tables;
    @Builder.Default
    private String columnMappingInfoPath = defaultColumnMappingInfoPath();
    private NutMap ext;

    private static String defaultTablePrefix() {
        return "t_";
    }

    private static boolean defaultUseTableNameInitialAsPrefix() {
        return true;
    }

    private static List<String> defaultIgnoreColumns() {
        // Names listed here are compared as raw column names, not Java field names.
        return Lang.list("id", "created_by", "created_time", "updated_by", "updated_time");
    }

    private static String defaultColumnMappingInfoPath() {
        return "columnMapping.json";
    }
}
