package unnamed

import java.util.Date

/**
 * Filter chosen in the nanny filter panel; the list applies all four fields, then reloads.
 * categoryId is the age tag, regionId the province.
 */
class FilterEvent(val date: Date?, val levelId: Int?, val categoryId: Int?, val regionId: Int?) : BaseEvent()
