function pipeworks:gallery/clear
fill ~14 ~ ~-6 ~19 ~ ~-6 pipeworks:pipe
setblock ~20 ~ ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"breaking",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/breaking"}},"","",""]}}
