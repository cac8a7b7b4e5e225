/*
 * Template for the abstract base class that every generated entity extends, named from
 * ${context.upperedName}, so the project name demo gives DemoEntity. Subclasses inherit the id and
 * the four audit fields through plain getters and setters, and each Column annotation binds a
 * camelCase field to its snake_case column.
 */
package ${context.packageName}.entity;

import java.util.Date;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Id;

/**
 * The columns every table shares, which the generator leaves out of each entity.
 */
public abstract class ${context.upperedName}Entity {

    // Marks id as the Nutz numeric key; as a primitive long it reads 0 on an object that was never
    // saved.
    @Id
    private long id;

    @Column("created_by")
    private String createdBy;

    @Column("created_time")
    private Date createdTime;

    @Column("updated_by")
    private String updatedBy;

    @Column("updated_time")
    private Date updatedTime;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(final Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(final String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Date getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(final Date updatedTime) {
        this.updatedTime = updatedTime;
    }
}
