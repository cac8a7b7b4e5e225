<% var project = context.project, table = context.table, columns = table.columnInfos; %>
package ${project.packageName}.entity;

<% for (imp in table.imports) { %>
import ${imp};
<% } %>
import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Table;

/**
 * Binds the class to the raw table name while the class takes the table's javaName; one field per
 * column follows, then a getter and setter pair whose names upper-case the field's first letter,
 * so balance gives getBalance.
 */
@Table("${table.tableName}")
public class ${table.javaName} extends ${project.upperedName}Entity {
<% for (column in columns) { %>

    @Column("${column.columnName}")
    private ${column.javaName} ${column.name};
<% } %>
<% for (column in columns) { var name = column.name, upper = strutil.toUpperCase(strutil.subStringTo(name, 0, 1)) + strutil.subString(name, 1); %>

    public ${column.javaName} get${upper}() {
        return ${name};
    }

    public void set${upper}(final ${column.javaName} ${name}) {
        this.${name} = ${name};
    }
<% } %>
}
