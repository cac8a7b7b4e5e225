<% var project = context.project, entity = context.table.javaName; %>
package ${project.packageName}.service;

import java.util.List;

import ${project.packageName}.entity.${entity};
import org.nutz.dao.Dao;
import org.springframework.stereotype.Service;

/**
 * Spring bean that the generated controller injects; each method is a single Dao call keyed by the
 * entity class.
 */
@Service
public class ${entity}Service {

    private final Dao dao;

    public ${entity}Service(final Dao dao) {
        this.dao = dao;
    }

    public List<${entity}> list() {
        // A null condition makes the query return every row of the table, with no paging.
        return dao.query(${entity}.class, null);
    }

    public ${entity} fetch(final long id) {
        return dao.fetch(${entity}.class, id);
    }

    public ${entity} insert(final ${entity} entity) {
        return dao.insert(entity);
    }

    public int update(final ${entity} entity) {
        return dao.update(entity);
    }

    public int delete(final long id) {
        return dao.delete(${entity}.class, id);
    }
}
