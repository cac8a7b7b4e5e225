/*
 * Wraps table metadata with generator settings to derive class names, service paths, the kept
 * columns and the imports they need. from copies a Table into this subclass by a JSON round trip,
 * then attaches the project's config and its database type as the dialect. getColumnInfos converts
 * each column with those settings and drops ignored ones, and getImports builds on its result.
 */
package club.pritetro.generator.model;

import club.pritetro.generator.StringUtils;
import club.pritetro.generator.config.Config;
import club.pritetro.generator.config.Dialect;
import club.pritetro.generator.config.Project;

import com.github.jinahya.database.metadata.bind.Table;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.nutz.json.Json;
import org.nutz.json.JsonField;
import org.nutz.lang.Strings;

@Data
@EqualsAndHashCode(callSuper = true)
public class TableInfo extends Table {

    /**
     * Excluded from JSON, so from must set it after the round trip.
     */
    @JsonField(ignore = true)
    private Config config;

    Dialect dialect;

    private static final long serialVersionUID = 1L;

    public List<String> getImports() {


        // Gathers each distinct, non-null import string, but only from mappings flagged as needing
        // an import. Columns with no mapping need none.
        return this.getColumnInfos().stream()
                .map(ColumnInfo::getColumnMapping)
                .filter(Objects::nonNull)
                .filter(ColumnMapping::isNeedImport)
                .map(ColumnMapping::getImportString)
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());
    }


    public List<ColumnInfo> getColumnInfos() {

        // Builds new ColumnInfo objects on every call. A column is dropped when its name equals
        // any ignore entry, ignoring case, and an empty ignore list keeps every column. The filter
        // reads this.config directly, so config must be set here even though ColumnInfo.from would
        // accept null.
        return this.getColumns().stream().map(column -> ColumnInfo.from(column, this.getConfig(), this.getDialect()))
                .filter(column -> this.config.getIgnoreColumns().stream().allMatch(c -> !Strings.equalsIgnoreCase(c, column.getColumnName())))
                .collect(Collectors.toList());
    }

    public String getJavaName() {
        return StringUtils.line2Hump(this.getTableName(), true);
    }


    public String getLowerJavaName() {
        return Strings.lowerFirst(this.getJavaName());
    }

    public String getServicePath() {
        return StringUtils.line2Url(this.getTableName(), true);
    }

    public TableInfo config(Config config) {
        this.setConfig(config);
        return this;
    }

    public TableInfo dialect(Dialect dialect) {
        this.setDialect(dialect);
        return this;
    }

    public static TableInfo from(Table table, Project project) {
        return Json.fromJson(TableInfo.class, Json.toJson(table))
                .config(project.getConfig()).dialect(project.getDatabase().getType());
    }
}
