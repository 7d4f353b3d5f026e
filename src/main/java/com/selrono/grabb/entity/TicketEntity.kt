/*
 * Plain holder for a ticket's name, count, image list and hot flag.
 */
package com.selrono.grabb.entity

import java.util.ArrayList

class TicketEntity(var name: String, var num: Int, var imgs: ArrayList<String>, var hot: Boolean)
