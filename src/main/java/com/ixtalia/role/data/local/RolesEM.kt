package com.ixtalia.role.data.local

/** A row of the roles table (RoleDatabase's entity): the backend's role. */
typealias RolesEM = uk.co.lanridor.data.model.backend.users.RoleEntity
