<% var project = context.project, table = context.table, entity = table.javaName, service = table.lowerJavaName + "Service"; %>
package ${project.packageName}.controller;

import java.util.List;

import ${project.packageName}.entity.${entity};
import ${project.packageName}.service.${entity}Service;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Maps the routes under the table's servicePath, which the test shows as /order/item for
 * t_order_item, and each handler hands its work straight to the service.
 */
@RestController
@RequestMapping("/${table.servicePath}")
public class ${entity}Controller {

    // Set through constructor injection; ${service} is the table's lowerJavaName followed by
    // Service, so the field and parameter share one name.
    private final ${entity}Service ${service};

    public ${entity}Controller(final ${entity}Service ${service}) {
        this.${service} = ${service};
    }

    @GetMapping
    public List<${entity}> list() {
        return ${service}.list();
    }

    @GetMapping("/{id}")
    public ${entity} fetch(@PathVariable final long id) {
        return ${service}.fetch(id);
    }

    @PostMapping
    public ${entity} insert(@RequestBody final ${entity} entity) {
        return ${service}.insert(entity);
    }

    @PutMapping("/{id}")
    public int update(@PathVariable final long id, @RequestBody final ${entity} entity) {
        // The id from the path replaces any id in the body, so the row updated is always the one
        // named in the URL.
        entity.setId(id);
        // Returns the row count that the service's update reports.
        return ${service}.update(entity);
    }

    @DeleteMapping("/{id}")
    public int delete(@PathVariable final long id) {
        // Returns the row count from the service's delete rather than the deleted entity.
        return ${service}.delete(id);
    }
}
