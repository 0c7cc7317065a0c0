/*
 * Data for one support entry: two texts, an icon and a target URI.
 */
package me.pririvan.extabmenu.core.data;

import java.net.URI;

import net.minecraft.resources.ResourceLocation;

public record SupportLink(String title, String description, ResourceLocation icon, URI link) {}
