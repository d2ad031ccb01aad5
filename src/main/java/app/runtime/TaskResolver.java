/*
 * Looks up tasks by key, name, request or config, or fetches them all.
 */
package app.runtime;

import tasks.Tasks;

public interface TaskResolver {
    Tasks.Task fetchByKey(String key);

    Tasks.Task fetchByName(String name);

    Tasks.Task fetchByRequest(TaskRequest requestId);

    Tasks.Task fetchByConfig(TaskConfig requestIdInfo);

    Tasks.Task fetchAll();
}
