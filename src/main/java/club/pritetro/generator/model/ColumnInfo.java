/*
 * Wraps a database column's metadata with generator settings to derive a Java field name and type.
 * from copies a Column into this subclass by a JSON round trip, then config loads the type mapping
 * file and dialect picks which section of it applies; getColumnMapping and getJavaName need both
 * to be set first.
 */
package club.pritetro.generator.model;

import club.pritetro.generator.StringUtils;
import club.pritetro.generator.config.Config;
import club.pritetro.generator.config.Dialect;

import com.github.jinahya.database.metadata.bind.Column;

import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.nutz.json.Json;
import org.nutz.json.JsonField;
import org.nutz.lang.Files;
import org.nutz.lang.Lang;
import org.nutz.lang.Strings;
import org.nutz.lang.util.NutMap;

/**
 * 列信息
 **/
@EqualsAndHashCode(callSuper = true)
@Data
public class ColumnInfo extends Column {

    private static final long serialVersionUID = 1L;

    @JsonField(ignore = true)
    private Config config;

    private Dialect dialect;

    @JsonField(ignore = true)
    private NutMap columnMappingInfo;

    public String getName() {
        return Strings.lowerFirst(StringUtils.line2Hump(getColumnName(),
                config.isUseTableNameInitialAsPrefix()));
    }

    public ColumnMapping getColumnMapping() {
        // Looks up the dialect name first, then the column type name; a dialect absent from the
        // file falls back to an empty map.
        return getColumnMappingInfo().getAs(getDialect().name(), NutMap.class, NutMap.NEW())
                .getAs(getTypeName(), ColumnMapping.class);
    }

    public ColumnInfo config(Config config) {
        setConfig(config);
        // Reads and parses the mapping file on every call, so each new ColumnInfo reads it again.
        setColumnMappingInfo(Lang.map(Files.read(config.getColumnMappingInfoPath())));
        return this;
    }

    public ColumnInfo dialect(Dialect dialect) {
        setDialect(dialect);
        return this;
    }

    public String getJavaName() {
        // A column type with no mapping becomes Object.
        return Optional.ofNullable(this.getColumnMapping()).map(ColumnMapping::getJavaTypeName).orElse("Object");
    }

    public static ColumnInfo from(Column column, Config config, Dialect dialect) {
        // A null config is replaced by a default one.
        return Json.fromJson(ColumnInfo.class, Json.toJson(column))
                .config(config == null ? new Config() : config).dialect(dialect);
    }

}
